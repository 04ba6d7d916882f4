/*
 * Contract between the login screen and its presenter: the presenter reports results through
 * loginSuccess or loginFailed and uses bindLifecycle to tie its request to the view's lifecycle.
 */
package com.fennovel.hddteacher.pages.start.login;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.LoginBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 登录模块契约类
 */

public class ILoginContract {
    public interface IPresenter {
    }

    public interface IView extends BaseView {
        void loginSuccess(LoginBean bean);

        void loginFailed(int code, String msg);

        @SuppressWarnings({"ConstantConditions", "unchecked"})
        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
