/*
 * Adds error reporting to LocalSubscriber: onError dismisses the dialog, then passes a code and a
 * message to the showError hook.
 */
package com.fennovel.network;

/**
 * <p>描述：远程订阅,处理抛出时case的多种检查</p>
 */
public abstract class RemoteSubscriber<T> extends LocalSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A missing network takes precedence over the error's own type and is reported as 1002.
        if (!isNetworkAvailable()) {
            showError(ExceptionEngine.NET_ERROR_CONNECT, "网络不可用");
        } else {
            ApiException exception = ExceptionEngine.fromThrowable(e);
            showError(exception.getCode(), exception.getMessage());
        }
    }

    public void showError(int code, String msg) {

    }

}
