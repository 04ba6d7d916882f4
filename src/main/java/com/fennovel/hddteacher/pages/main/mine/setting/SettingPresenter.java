/*
 * Sends the two signed settings requests: log-out with token and refresh token, and account
 * cancellation with phone and token. Each method builds a parameter map only to compute the sign
 * with SecurityUtil. It then issues the call on the IO scheduler, observes on the main thread
 * under the view's lifecycle binding, and forwards success or failure to the matching IView
 * callback.
 */
package com.fennovel.hddteacher.pages.main.mine.setting;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter<ISettingContract.IView> implements ISettingContract.IPresenter {

    public void logout(String token, String refreshToken) {
        // The map must hold the same values passed to logout below, under the keys ver, method,
        // token and refreshToken, or the sign is computed over values other than those sent.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("ver", "1");
        mParams.put("method", "logout");
        mParams.put("token", token);
        mParams.put("refreshToken", refreshToken);
        String sign = SecurityUtil.signParams(mParams);
        ApiManager.getInstance().getAppReq().logout("1", "logout", sign, token, refreshToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycleTransformer())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onLogoutSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        getView().onLogoutFailed(errorCode, msg);
                    }
                });
    }

    /**
     * Takes phone first and token second, while the logoutAccount call below takes token before
     * phone. The signed map must hold the same two values.
     */
    public void logoutAccount(String phone, String token) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("ver", "1");
        mParams.put("method", "logoutAccount");
        mParams.put("token", token);
        mParams.put("phone", phone);
        String sign = SecurityUtil.signParams(mParams);
        ApiManager.getInstance().getAppReq().logoutAccount("1", "logoutAccount", token, phone, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycleTransformer())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onLogoutAccountSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        getView().onLogoutAccountFailed(errorCode, msg);
                    }
                });
    }

}
