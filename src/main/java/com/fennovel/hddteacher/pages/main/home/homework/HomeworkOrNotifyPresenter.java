/*
 * Fetches a page of homework or class notices and deletes a single notice through the app's remote
 * API, handing each outcome to the contract's view. Both calls follow the same path. They put the
 * request values in a map, sign that map with SecurityUtil, and send the same values with the
 * signature. The request runs on the io scheduler, is observed on the Android main thread and is
 * bound to the view's lifecycle. A view must be attached when either method is called, because
 * getView() is used while the chain is being built.
 */
package com.fennovel.hddteacher.pages.main.home.homework;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkOrNotifyPresenter extends BasePresenter<IHomeworkOrNotifyContract.IView> implements IHomeworkOrNotifyContract.IPresenter {

    /**
     * The page number is sent as a string and the page size is fixed at 10, so page 3 asks for the
     * third block of ten. The type is passed through unchanged.
     */
    public void loadNotices(String token, int page, String type) {
        String versionString = "1", methodString = "selectHomeworkNotice", pageNumString = String.valueOf(page), pageSizeString = "10";

        Map<String, String> parameters = new HashMap<>();
        parameters.put("ver", versionString);
        parameters.put("method", methodString);
        parameters.put("token", token);
        parameters.put("pageNum", pageNumString);
        parameters.put("pageSize", pageSizeString);
        parameters.put("type", type);

        // The signature covers exactly these six map entries, which match the arguments given to
        // selectHomeworkNotice, so a parameter added to one side must be added to the other.
        String sign = SecurityUtil.signParams(parameters);

        ApiManager.getInstance().getAppReq().selectHomeworkNotice(versionString, methodString, token, pageNumString, pageSizeString, type, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<HomeworkNoticeBean>>() {
                    @Override
                    public void onSuccess(List<HomeworkNoticeBean> homeworkNoticeBeans) {
                        getView().showNotices(homeworkNoticeBeans);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showLoadFailure(code, message);
                    }
                });
    }

    public void deleteNotice(String token, String homeworkNoticeId) {
        String versionString = "1", methodString = "deleteHomeworkNotice";

        Map<String, String> parameters = new HashMap<>();
        parameters.put("ver", versionString);
        parameters.put("method", methodString);
        parameters.put("token", token);
        // The notice id is signed under the key noticeId and is the same value passed as the
        // request argument, so the two must stay in step.
        parameters.put("noticeId", homeworkNoticeId);

        String sign = SecurityUtil.signParams(parameters);

        ApiManager.getInstance().getAppReq().deleteHomeworkNotice(versionString, methodString, token, homeworkNoticeId, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().showDeleteFailure(code, message);
                    }
                });
    }

}
