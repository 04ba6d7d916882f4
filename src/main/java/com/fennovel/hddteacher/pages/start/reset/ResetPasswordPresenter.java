/*
 * Sends the reset-password request for IResetPasswordView and routes the outcome back to it. The
 * password is passed through SecurityUtil.md5, the parameters are signed, and the call goes
 * through ApiManager on an IO thread. The result is delivered on the main thread and tied to the
 * view's lifecycle.
 */
package com.fennovel.hddteacher.pages.start.reset;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Reset password presenter.
 */
public class ResetPasswordPresenter extends BasePresenter<IResetPasswordView> {
    /**
     * Reset password.
     *
     * @param phone            the phone
     * @param confirmPassword  the confirm password
     * @param verificationCode the verification code
     */
    public void resetPassword(String phone, String confirmPassword, String verificationCode) {
        String encryptCode = SecurityUtil.md5(confirmPassword);
        // The map exists only to compute the signature, so its keys and values must match the
        // arguments passed to resetPassword below.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "resetPassword");
        params.put("phone", phone);
        params.put("password", encryptCode);
        params.put("code", verificationCode);
        params.put("userType", "teacher");
        String sign = SecurityUtil.signParams(params);
        // The positional arguments repeat the signed values in the same order; changing one
        // without the other would make the signature cover different data than what is sent.
        ApiManager.getInstance().getAppReq().resetPassword(
                "1",
                "resetPassword",
                phone,
                encryptCode,
                verificationCode,
                "teacher",
                sign
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<String>() {

                    // Passes the error code and message through unchanged; ResetPasswordActivity
                    // shows the message as a toast.
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        getView().onResetError(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(String result) {
                        getView().onResetSuccess();
                    }
                });
    }
}
