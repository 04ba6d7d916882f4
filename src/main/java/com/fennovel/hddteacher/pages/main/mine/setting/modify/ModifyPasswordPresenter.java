/*
 * Sends the password change to the remote API and passes the result back to the view. Both
 * passwords are hashed with MD5 before they are signed and sent. The response is handled on the
 * main thread, and the subscription is tied to the view's lifecycle.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.modify;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordPresenter extends BasePresenter<IModifyPasswordContract.IView> implements IModifyPasswordContract.IPresenter {

    public void updatePassword(String token, String phoneNumber, String oldPassword, String newPassword) {
        // The map is used only to compute the signature, and holds the same six values that are
        // sent.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");
        params.put("method", "updatePassword");
        params.put("token", token);
        params.put("phone", phoneNumber);
        params.put("oldPassword", SecurityUtil.md5(oldPassword));
        params.put("newPassword", SecurityUtil.md5(newPassword));
        // The signature covers ver, method, token, phone and both hashed passwords. It is passed
        // as the last request argument, so any change to the sent values must also be made in this
        // map.
        String sign = SecurityUtil.signParams(params);
        // The call runs on the io scheduler and its result is observed on the Android main thread.
        // bindLifecycle requires the view to be attached when the request starts.
        ApiManager.getInstance()
                .getAppReq()
                .updatePassword("1"
                        , "updatePassword"
                        , token
                        , phoneNumber
                        , SecurityUtil.md5(oldPassword)
                        , SecurityUtil.md5(newPassword)
                        , sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The view dismisses its waiting dialog and starts the sign-out countdown.
                        getView().onModifySuccess();
                    }

                    @Override
                    public void onFailure(int resultCode, String message) {
                        // Passes the result code and message on unchanged. The view shows only the
                        // message.
                        getView().onModifyFailed(resultCode, message);
                    }
                });
    }

}
