/*
 * Issues the main screen's two signed API requests and hands the results to the attached view.
 * Each request builds a map of its parameters, signs it with SecurityUtil, and sends the same
 * values as separate arguments together with the signature. The call runs on the io scheduler,
 * delivers on the main thread and is tied to the view's lifecycle. Teacher info goes to
 * onTeacherInfoLoaded or showTeacherError, and version info becomes the arguments of
 * showUpdateDialog.
 */
package com.fennovel.hddteacher.pages.main;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.fennovel.hddteacher.pages.entity.VersionBean;
import com.fennovel.hddteacher.tools.AppUpdateHelper;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<IMainContract.IView>
        implements IMainContract.IPresenter {

    public void fetchTeacherInfo(String token) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ver", "1");
        mapParams.put("method", "getByTeacherUserId");
        mapParams.put("token", token);
        // The signature covers the map while the request passes literal values. Any change to the
        // method name, version or token must therefore be made in both places.
        String signature = SecurityUtil.signParams(mapParams);

        ApiManager.getInstance().getAppReq()
                .getTeacherInfo("1", "getByTeacherUserId",
                        token, signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<TeacherBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showTeacherError(code, message);
                    }

                    @Override
                    public void onSuccess(TeacherBean bean) {
                        getView().onTeacherInfoLoaded(bean);
                    }
                });
    }

    public void fetchVersionInfo() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ver", "1");
        mapParams.put("method", "getHDDVersionInfo");
        mapParams.put("userType", "teacher");
        // As above, the signed map and the literal arguments must carry the same values, here with
        // userType fixed to "teacher".
        String signature = SecurityUtil.signParams(mapParams);

        ApiManager.getInstance().getAppReq()
                .getVersionInfo("1", "getHDDVersionInfo",
                        "teacher", signature)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<VersionBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        getView().showVersionError(code, message);
                    }

                    @Override
                    public void onSuccess(VersionBean bean) {
                        // A null result is reported as error -1 rather than passed on.
                        if (bean != null) {
                            getView().showUpdateDialog(
                                    bean.getDownloadUrl(),
                                    AppUpdateHelper.isNewVersion(bean.getVersionCode()),
                                    bean.isForcedUpdates(),
                                    bean.getVersionName(),
                                    bean.getDescries(),
                                    bean.getVersionCode()
                            );
                        } else {
                            getView().showVersionError(-1, "param is null");
                        }
                    }
                });
    }
}
