package com.fennovel.hddteacher.pages.start.reset;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * The interface Reset password view.
 */
public interface IResetPasswordView extends BaseView {
    /**
     * Bind lifecycle lifecycle transformer.
     *
     * @param <T> the type parameter
     * @return the lifecycle transformer
     */
    <T> LifecycleTransformer<T> bindLifecycle();

    /**
     * On reset error.
     *
     * @param errorCode    the error code
     * @param errorMessage the error message
     */
    void onResetError(int errorCode, String errorMessage);

    /**
     * On reset success.
     */
    void onResetSuccess();
}
