/*
 * Turns each AppNetResult or stream error into one callback. A code equal to HttpStatus.SUCCESS
 * gives onSuccess with the payload; anything else gives onFailure with a code and message. The
 * exception is a token-invalid code passed through dispatchError, which logs the user out instead.
 */
package com.fennovel.hddteacher.net;

import com.fennovel.common.utils.NetworkUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.TeacherApplication;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.network.ApiException;
import com.fennovel.network.ExceptionEngine;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.SocketTimeoutException;

public abstract class AppRemoteSubscriber<T> extends ResourceSubscriber<AppNetResult<T>> {

    @Override
    public void onNext(AppNetResult<T> result) {
        int code = result.code;
        if (code == HttpStatus.SUCCESS) {
            onSuccess(result.data);
        } else {
            onFailure(code, result.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Connectivity is checked first, so a timeout while offline reports 1002 with the
        // connection message rather than 1000.
        if (!NetworkUtils.isConnected()) {
            onFailure(1002, TeacherApplication.getInstance().getApplicationContext().getString(R.string.net_error_network_connect_exception));
            return;
        }
        if (e instanceof SocketTimeoutException) {
            onFailure(1000, TeacherApplication.getInstance().getApplicationContext().getString(R.string.net_error_network_connect_timeout));
            return;
        }
        // Remaining errors are mapped by ExceptionEngine; code 502 gets the server-maintenance
        // message in place of the mapped one.
        ApiException apiException = ExceptionEngine.fromThrowable(e);
        if (apiException.getCode() == 502) {
            dispatchError(502, TeacherApplication.getInstance().getApplicationContext().getString(R.string.net_error_server_maintenance));
        } else {
            dispatchError(apiException.getCode(), apiException.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    public final void dispatchError(int code, String message) {
        // A token-invalid code shows a toast and calls logout, and onFailure is not called.
        if (code == HttpStatus.TOKEN_INVALIDATION) {
            //登录失效，app会自动退出登录
            ToastUtil.showShortToast(TeacherApplication.getInstance().getApplicationContext().getString(R.string.net_error_token_invalid));
            TeacherApplication.getInstance().logout();
        } else {
            onFailure(code, message);
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String msg);

}
