/*
 * Fetches the classes, each with its students, for the publisher screen and hands them to the
 * view. loadStudentList signs the version, method name and token, then sends those three values
 * and the signature. The request runs on an IO thread, answers on the main thread, and is bound to
 * the view's lifecycle.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign.receiver;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.ClassListBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublisherPresenter extends BasePresenter<IPublisherContract.IView> implements IPublisherContract.IPresenter  {

    public void loadStudentList(String token) {
        // The map must hold exactly the values passed as separate arguments below; if one changes
        // without the other, the signature covers different values than those sent.
        Map<String, String> parMap = new HashMap<>();
        parMap.put("ver", "1");
        parMap.put("method", "selectClassStudentList");
        parMap.put("token", token);
        String sign = SecurityUtil.signParams(parMap);
        ApiManager.getInstance().getAppReq()
                .selectClassStudentList("1", "selectClassStudentList", token, sign)
                .subscribeOn(Schedulers.io())  //定义请求时的线程
                .observeOn(AndroidSchedulers.mainThread())      //定义响应时的线程
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<ClassListBean>>() {

                    @Override
                    public void onFailure(int code, String msg) {
                        // Codes pass through unchanged, so the view can tell HttpStatus.EMPTY_LIST
                        // apart from real errors.
                        getView().onLoadError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<ClassListBean> classes) {
                        // Runs on the main thread, so the view fills its adapter directly.
                        getView().showClassList(classes);
                    }
                });
    }

}
