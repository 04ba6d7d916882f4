/*
 * Fetches one homework or notice record by id for the detail screen. requestHomeworkNotice signs
 * the request parameters and calls the remote API on the IO scheduler. Results are delivered on
 * the main thread and reported to the view as onNoticeLoaded or onLoadFailed.
 */
package com.fennovel.hddteacher.pages.main.home.homework.detail;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DetailPresenter extends BasePresenter<IDetailContract.IView> implements IDetailContract.IPresenter {

    public void requestHomeworkNotice(String token, String noticeId) {

        // The map is used only to compute the signature. Its four entries must match the values
        // passed to the API call below; otherwise the signature covers different data than is
        // sent.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "getHomeworkNoticeById");
        params.put("token", token);
        params.put("noticeId", noticeId);

        // Request signature computed over all parameters
        String sign = SecurityUtil.signParams(params);

        ApiManager.getInstance().getAppReq().getHomeworkNoticeById("1",
                "getHomeworkNoticeById",
                token,
                noticeId,
                sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<HomeworkNoticeBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        getView().onLoadFailed(code, message);
                    }

                    @Override
                    public void onSuccess(HomeworkNoticeBean response) {
                        getView().onNoticeLoaded(response);
                    }
                });

    }
}
