/*
 * Fetches the teacher's list of classes from the remote API and hands either the list or the error
 * code and message to the view. A parameter map of version, method name and token is signed with
 * SecurityUtil. The same three values and the signature are then passed to the request. The call
 * runs on the IO scheduler, delivers on the main thread, and is bound to the view's lifecycle
 * through bindLifecycle.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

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

public class TeachClassPresenter extends BasePresenter<ITeachClassContract.IView> implements ITeachClassContract.IPresenter {
    @Override
    public void loadTeachingClasses(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "selectTeachingClassList");
        params.put("token", token);
        // The map exists only to compute the signature. The literals "1" and
        // "selectTeachingClassList" passed below repeat these entries, so a change to one must be
        // made in both places.
        String sign = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq().selectTeachingClassList("1", "selectTeachingClassList", token, sign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showLoadError(code, message);
                    }

                    @Override
                    public void onSuccess(List<TeachClassBean> data) {
                        getView().showClasses(data);
                    }
                });
    }
}
