package com.fennovel.hddteacher.pages.main;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Contract between the main screen and its presenter; the presenter side currently declares no
 * methods.
 */
public class IMainContract {

    public interface IView extends BaseView {

        /**
         * showDialog is false when no newer version exists or the user put this one off.
         */
        void showUpdateDialog(String downloadUrl, boolean showDialog,
                              boolean forceUpdate, String versionName,
                              String versionDesc, int versionCode);

        <T> LifecycleTransformer<T> bindLifecycle();

        /**
         * Called on the main thread once the teacher record is fetched.
         */
        void onTeacherInfoLoaded(TeacherBean bean);

        //显示老师信息获取错误信息
        void showTeacherError(int code, String message);

        //显示版本升级错误信息
        void showVersionError(int code, String message);


    }

    public interface IPresenter {

    }
}
