/*
 * Sends and checks SMS codes for the teacher account. Each method puts the request values in a
 * map, signs the map, then passes the same values with the sign to the API call. The request runs
 * on the io scheduler, results come back on the main thread, and the view's lifecycle transformer
 * ends the stream with the page. Each outcome goes to the view's matching callback.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.message;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageVerificationPresenter extends BasePresenter<IMessageVerificationContract.IView> implements IMessageVerificationContract.IPresenter {
    public void sendCode(String phone) {
        // These entries must match the arguments given to getCaptcha below, because the sign is
        // computed from the map while the call sends the separate arguments.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "captcha");
        params.put("phone", phone);
        params.put("userType", "teacher");

        String sign = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq().getCaptcha("1",
                "captcha",
                phone,
                "teacher",
                sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().lifecycleTransformer())
                .subscribe(new AppRemoteSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        getView().onCodeSent();
                    }

                    @Override
                    public void onFailure(int errno, String errmsg) {
                        getView().onCodeSendFailed(errno, errmsg);
                    }
                });

    }

    public void validateCode(final String phone, final String code) {
        // Follows the same signing pattern as sendCode, with the code added to both the map and
        // the call.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "validateCaptcha");
        params.put("phone", phone);
        params.put("code", code);
        params.put("userType", "teacher");
        String sign = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq().validateCaptcha("1",
                "validateCaptcha",
                phone,
                code,
                "teacher",
                sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().lifecycleTransformer())
                .subscribe(new AppRemoteSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        // The response body is ignored; the view receives the code the user
                        // entered.
                        getView().onCodeValidated(code);
                    }

                    @Override
                    public void onFailure(int errno, String errmsg) {
                        getView().onCodeValidateFailed(errno, errmsg);
                    }
                });

    }
}
