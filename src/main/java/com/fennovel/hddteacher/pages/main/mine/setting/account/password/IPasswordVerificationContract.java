/*
 * Defines what the password-check screen must give its presenter: callbacks for the check's
 * success or failure, and a lifecycle transformer that the request stream is bound to.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.password;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 密码验证Mvp-接口协议
 */
public class IPasswordVerificationContract {

    public interface IView extends BaseView {

        void onVerificationSuccess();

        void onVerificationFailed(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {
    }
}
