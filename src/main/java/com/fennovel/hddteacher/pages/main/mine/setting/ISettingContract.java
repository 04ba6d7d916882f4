/*
 * Declares the settings screen's callbacks: a success/failure pair for log-out, a pair for account
 * cancellation, and the lifecycle transformer the presenter composes into requests.
 */
package com.fennovel.hddteacher.pages.main.mine.setting;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class ISettingContract {

    public interface IView extends BaseView {
        void onLogoutSuccess();
        void onLogoutFailed(int code, String msg);

        void onLogoutAccountSuccess();
        void onLogoutAccountFailed(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycleTransformer();
    }

    public interface IPresenter {

    }
}
