/*
 * Callbacks the SMS presenter uses to report send and validation outcomes to the page.
 * lifecycleTransformer is composed into each request so the request ends with the page.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.message;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IMessageVerificationContract {

    public interface IPresenter {
    }

    public interface IView extends BaseView {
        void onCodeSendFailed(int errno, String errmsg);

        void onCodeSent();

        void onCodeValidated(String code);

        void onCodeValidateFailed(int errno, String errmsg);

        <T> LifecycleTransformer<T> lifecycleTransformer();
    }

}
