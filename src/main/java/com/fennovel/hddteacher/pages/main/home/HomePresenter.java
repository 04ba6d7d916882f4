/*
 * Fetches the teacher's class list from the remote API and hands the result to the home view.
 * loadClasses signs a map of version, method name and token, runs the call on an IO thread and
 * delivers the result on the main thread. The subscription is tied to the view's lifecycle through
 * bindLifecycle.
 */
package com.fennovel.hddteacher.pages.main.home;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeContract.IView> implements IHomeContract.IPresenter {

    public void loadClasses(String token) {
        String version = "1";
        String method = "selectTeachingClassList";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ver", version);
        paramMap.put("method", method);
        paramMap.put("token", token);
        // The signature covers the same three values that are sent in the call, so any change to a
        // parameter has to be made in both the map and the request arguments.
        String sign = SecurityUtil.signParams(paramMap);
        ApiManager.getInstance().getAppReq().selectTeachingClassList(version, method, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose((getView().bindLifecycle()))
                .subscribe(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<TeachClassBean> classList) {
                        getView().showClasses(classList);
                    }
                });
    }
}
