/*
 * Declares the callbacks the change-phone presenter sends to its page: one pair for the
 * verification-code request and one for the account update, each failure variant carrying an error
 * code and message.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.next;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Describe:修改手机
 */
public class INewAccountContract {

    public interface IView extends BaseView {

        void onCodeSent();

        void onAccountUpdated();

        void onCodeFailed(int errorCode, String errorMessage);

        void onUpdateFailed(int errorCode, String errorMessage);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }

}
