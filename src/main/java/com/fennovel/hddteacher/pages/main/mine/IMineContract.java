/*
 * Declares the calls between the Mine page and its presenter: the presenter fetches the teacher by
 * token and checks the app version, and the view receives the teacher, failures of either request,
 * and the version check's result, and supplies the lifecycle transformer for the requests.
 */
package com.fennovel.hddteacher.pages.main.mine;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Mine
 *
 */
public class IMineContract {
    public interface IView extends BaseView {

        /**
         * MineFragment stores the teacher in the TeacherInfo singleton and then redraws from
         * there.
         */
        void onTeacherInfoLoaded(TeacherBean teacherBean);

        void onTeacherInfoError(int resultCode, String resultMsg);

        void onRequestError(int resultCode, String resultMsg);
        
        /**
         * isNewVersion picks between the update prompt and the up-to-date toast; isForceUpdate
         * hides the prompt's later button.
         */
        void onNewVersion(String downloadUrl,boolean isNewVersion, boolean isForceUpdate, String newVersion, String updateDesc);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {
        void fetchTeacherInfo(String token);

        void checkVersion();
    }
}
