/*
 * Talks to the server for the class-choice screen: loadClasses fetches the school's class list,
 * and saveClasses sends the chosen class IDs. Both build a parameter map, sign it, run the request
 * on the IO scheduler and observe on the main thread. Each binds its stream to the view's
 * lifecycle before forwarding the result to the matching view callback.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.ClassBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditClassListPresenter extends BasePresenter<IEditClassListContract.IView> implements IEditClassListContract.IPresenter {

    public void loadClasses(String token) {
        String ver = "1";
        String method = "selectSchoolClassList";
        // Same rule as saveClasses: the map must list exactly the values passed to the request,
        // because the signature covers only these entries.
        Map<String, String> map = new HashMap<>();
        map.put("ver", ver);
        map.put("method", method);
        map.put("token", token);
        String sign = SecurityUtil.signParams(map);
        ApiManager.getInstance().getAppReq()
                .selectSchoolClassList(ver, method, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<List<ClassBean>>() {
                    @Override
                    public void onSuccess(List<ClassBean> classList) {
                        // Results arrive on the main thread because of observeOn, so the view may
                        // touch widgets directly.
                        getView().showClasses(classList);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        getView().showLoadError(errorCode, errorMessage);
                    }
                });
    }

    /**
     * classIds is the comma-separated string built by submitSelectedClasses, for example "5,9".
     */
    public void saveClasses(String token, String classIds) {
        String method = "updateTeachingClass";
        String ver = "1";
        Map<String, String> map = new HashMap<>();
        map.put("ver", ver);
        map.put("method", method);
        map.put("token", token);
        map.put("classIds", classIds);

        // The signature includes classIds, so the signed string and the one sent must be the same
        // value.
        String sign = SecurityUtil.signParams(map);
        ApiManager.getInstance().getAppReq()
                .updateTeachingClass(ver, method, token, classIds, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onSaveSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Save failures go to showSaveError rather than showLoadError, so the
                        // empty-list handling never applies to a save.
                        getView().showSaveError(errorCode, errorMessage);
                    }
                });
    }
}
