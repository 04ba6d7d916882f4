/*
 * Sends the two verification-code requests of password recovery and reports their results to the
 * view. Each method builds a parameter map and signs it with SecurityUtil. It then passes the same
 * values plus the signature to the API call, runs the call on the IO scheduler and delivers the
 * result on the main thread. Both subscriptions are bound to the view's lifecycle, and each
 * outcome maps to one view callback.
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

public class RetrievePasswordPresenter extends BasePresenter<IRetrievePasswordView> {

    public void sendCaptcha(String phone) {
        // The map is used only to compute the signature, so its keys and values have to stay in
        // step with the arguments passed to getCaptcha below. A value changed in one place but not
        // the other would send a request whose sign covers different data.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "captcha");
        params.put("phone", phone);
        params.put("userType", "teacher");
        String sign = SecurityUtil.signParams(params);
        ApiManager.getInstance()
                .getAppReq()
                .getCaptcha(
                        "1",
                        "captcha",
                        phone,
                        "teacher",
                        sign
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<String>() {
                    @Override
                    public void onSuccess(String o) {
                        // On success the view only shows a toast, because the activity already
                        // started the countdown.
                        getView().onCodeSent();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A send failure is reported through onSendCodeError, which resets the
                        // countdown in the view.
                        getView().onSendCodeError(code, msg);
                    }
                });
    }

    /**
     * verificationCode is final because the success callback passes it back to the view, which
     * forwards it to ResetPasswordActivity.
     */
    public void validateCaptcha(String phone, final String verificationCode) {
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "validateCaptcha");
        params.put("phone", phone);
        // Adds the code to the signed map; it is also passed as the fourth argument of
        // validateCaptcha so the two match.
        params.put("code", verificationCode);
        params.put("userType", "teacher");
        String sign = SecurityUtil.signParams(params);
        ApiManager
                .getInstance()
                .getAppReq()
                .validateCaptcha(
                        "1",
                        "validateCaptcha",
                        phone,
                        verificationCode,
                        "teacher",
                        sign
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response body is ignored; reaching onSuccess is enough to treat the
                        // code as valid.
                        getView().onCodeVerified(verificationCode);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A validation failure goes to onVerifyError, which dismisses the
                        // loading dialog.
                        getView().onVerifyError(code, msg);
                    }
                });

    }
}
