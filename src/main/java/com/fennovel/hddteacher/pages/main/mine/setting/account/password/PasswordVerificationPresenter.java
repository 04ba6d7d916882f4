/*
 * Sends the password check to the server and passes the result back to the view. verifyPassword
 * builds a signed request, runs it on the IO scheduler and delivers the result on the main thread.
 * The request is bound to the view's lifecycle. AppRemoteSubscriber's onSuccess or onFailure then
 * calls the matching view callback.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.password;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码验证Mvp-实现协议
 */
public class PasswordVerificationPresenter extends BasePresenter<IPasswordVerificationContract.IView> implements IPasswordVerificationContract.IPresenter {

    public void verifyPassword(String token, String phone, String password) {
        // The signature is computed over exactly the values sent below, so each entry here must
        // match a request argument: the same literals, token, phone and the MD5 of the password.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "validatePassword");
        params.put("token", token);
        params.put("phone", phone);
        params.put("password", SecurityUtil.md5(password));
        String sign = SecurityUtil.signParams(params);
        // MD5 is computed again here from the same input, which gives the same digest that was
        // signed.
        ApiManager.getInstance().getAppReq().validatePassword("1", "validatePassword", token, phone, SecurityUtil.md5(password), sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onVerificationSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().onVerificationFailed(code, msg);
                    }
                });
    }
}
