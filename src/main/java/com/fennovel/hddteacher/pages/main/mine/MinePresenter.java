/*
 * Fetches the teacher's profile and the latest teacher app version from the remote API and reports
 * each result to the attached view. Both requests follow the same path: build a parameter map,
 * sign it with SecurityUtil.signParams, and pass the same values plus the signature to the request
 * method. The work runs on the IO scheduler, results arrive on the main thread, and the stream
 * goes through the view's bindLifecycle transformer. getView() is called while building the
 * request, so a view must be attached when either method is called.
 */
package com.fennovel.hddteacher.pages.main.mine;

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

/**
 * Presenter for the mine page; its work is reported through the view contract by the subscribers
 * of the teacher info and the version check.
 */
public class MinePresenter extends BasePresenter<IMineContract.IView> implements IMineContract.IPresenter {

    /**
     * The map holds exactly the values passed as separate arguments below, so the signature covers
     * them; changing one without the other produces a signature that no longer matches the
     * request.
     */
    @Override
    public void fetchTeacherInfo(String token) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ver", "1");
        mapParams.put("method", "getByTeacherUserId");
        mapParams.put("token", token);

        // The network call runs on Schedulers.io(), while the callbacks below run on the Android
        // main thread, so they may touch views.
        ApiManager.getInstance().getAppReq()
                .getTeacherInfo("1", "getByTeacherUserId", token, SecurityUtil.signParams(mapParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<TeacherBean>() {
                    // The bean is passed on unchecked, so the view receives whatever the
                    // subscriber delivers.
                    @Override
                    public void onSuccess(TeacherBean bean) {
                        getView().onTeacherInfoLoaded(bean);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        getView().onTeacherInfoError(code, message);
                    }
                });
    }

    /**
     * Asks for version info for the "teacher" user type, signed the same way as fetchTeacherInfo.
     */
    @Override
    public void checkVersion() {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ver", "1");
        mapParams.put("method", "getHDDVersionInfo");
        mapParams.put("userType", "teacher");

        ApiManager.getInstance().getAppReq()
                .getVersionInfo("1", "getHDDVersionInfo", "teacher", SecurityUtil.signParams(mapParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean bean) {
                        // A null bean counts as a failure and is reported with code -1 and the
                        // message "param is null".
                        if (bean != null) {
                            // onNewVersion is called for every non-null bean; whether it is
                            // actually newer is passed as the flag from
                            // AppUpdateHelper.isNewVersion on the server's version code.
                            getView().onNewVersion(bean.getDownloadUrl(), AppUpdateHelper.isNewVersion(bean.getVersionCode()), bean.isForcedUpdates(), bean.getVersionName(), bean.getDescries());
                        } else {
                            getView().onRequestError(-1, "param is null");
                        }

                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // Network and server failures share onRequestError with the null-bean case
                        // above.
                        getView().onRequestError(code, errorMsg);
                    }
                });
    }
}
