package com.fennovel.hddteacher.pages.main.mine;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.base.BaseView;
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
 * MinePresenter$1 (teacher info) and MinePresenter$2 (version check).
 */
public class MinePresenter extends BasePresenter<IMineContract.IView> implements IMineContract.IPresenter {

    // Static accessors to the attached view, used by the subscribers MinePresenter$1 and MinePresenter$2
    public static BaseView teacherView(MinePresenter presenter) {
        // Returns whatever view is attached now, which the subscribers cast to
        // IMineContract.IView.
        return presenter.getView();
    }

    public static BaseView teacherErrorView(MinePresenter presenter) {
        return presenter.getView();
    }

    public static BaseView versionView(MinePresenter presenter) {
        return presenter.getView();
    }

    public static BaseView versionNullView(MinePresenter presenter) {
        return presenter.getView();
    }

    public static BaseView versionErrorView(MinePresenter presenter) {
        return presenter.getView();
    }

    @Override
    public void fetchTeacherInfo(String token) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ver", "1");
        mapParams.put("method", "getByTeacherUserId");
        mapParams.put("token", token);

        ApiManager.getInstance().getAppReq()
                .getTeacherInfo("1", "getByTeacherUserId", token, SecurityUtil.signParams(mapParams))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<TeacherBean>() {
                    public MinePresenter presenter = MinePresenter.this;

                    /**
                     * The bean is passed on unchecked, so a null bean reaches onTeacherInfoLoaded as null.
                     */
                    @Override
                    public void onSuccess(TeacherBean bean) {
                        ((IMineContract.IView) MinePresenter.teacherView(this.presenter)).onTeacherInfoLoaded(bean);
                    }

                    /**
                     * The server code and message go to the view unchanged.
                     */
                    @Override
                    public void onFailure(int code, String message) {
                        ((IMineContract.IView) MinePresenter.teacherErrorView(this.presenter)).onTeacherInfoError(code, message);
                    }
                });
    }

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
                    public MinePresenter presenter = MinePresenter.this;

                    @Override
                    public void onSuccess(VersionBean bean) {
                        // A null reply is reported as a request error with code -1, not as a new version.
                        if (bean != null) {
                            ((IMineContract.IView) MinePresenter.versionView(this.presenter)).onNewVersion(bean.getDownloadUrl(), AppUpdateHelper.isNewVersion(bean.getVersionCode()), bean.isForcedUpdates(), bean.getVersionName(), bean.getDescries());
                        } else {
                            ((IMineContract.IView) MinePresenter.versionNullView(this.presenter)).onRequestError(-1, "param is null");
                        }

                    }

                    /**
                     * Network and server failures go through the same onRequestError path as a null reply.
                     */
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        ((IMineContract.IView) MinePresenter.versionErrorView(this.presenter)).onRequestError(code, errorMsg);
                    }
                });
    }
}
