/*
 * Sends the two change-phone requests and reports their outcome to the page. Each method builds a
 * parameter map, signs it with SecurityUtil and sends the same values through the API client on an
 * IO thread. The result arrives on the main thread at the matching pair of IView callbacks.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.next;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:修改手机
 */

public class NewAccountPresenter extends BasePresenter<INewAccountContract.IView> implements INewAccountContract.IPresenter{

    public void validateNewAccount(String token, String newPhone){
        Map<String, String> params = new HashMap<>();
        params.put("ver","1");
        params.put("method","validateNewAccount");
        params.put("token",token);
        params.put("newPhone",newPhone);
        params.put("userType", "teacher");
        // The map holds the same values passed to the request below, so the signature covers what
        // is sent; the new number goes under the key newPhone here.
        String sign = SecurityUtil.signParams(params);
        // The view's lifecycle transformer is composed in, so the subscription follows the page's
        // lifecycle.
        ApiManager.getInstance().getAppReq().validateNewAccount("1",
                "validateNewAccount",token,newPhone, "teacher",sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<String>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Routed to onCodeFailed, which also releases the code button's countdown.
                        getView().onCodeFailed(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(String s) {
                        getView().onCodeSent();
                    }
                });
    }


    public void updateAccount(String token, String code, String newPhone){
        Map<String, String> params = new HashMap<>();
        params.put("ver","1");
        params.put("method","updateAccount");
        params.put("token",token);
        params.put("code", code);
        // Unlike in validateNewAccount, the number is signed under the key phone here.
        params.put("phone", newPhone);
        params.put("userType", "teacher");
        String sign = SecurityUtil.signParams(params);
        ApiManager.getInstance().getAppReq().updateAccount("1",
                "updateAccount", token, code, newPhone, "teacher", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<Object>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // The page dismisses its waiting dialog and shows the message.
                        getView().onUpdateFailed(errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        getView().onAccountUpdated();
                    }
                });
    }

}
