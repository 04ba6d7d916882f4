/*
 * Sends a login request for a phone and password. It hashes the password, builds a map of the
 * request fields to compute a signature, and sends the same values through the shared request
 * interface on an IO thread. The result arrives on the main thread and goes back to the view
 * through loginFailed or loginSuccess, and the view's lifecycle transformer ends the stream with
 * the activity.
 */
package com.fennovel.hddteacher.pages.start.login;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.pages.entity.LoginBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录模块-登录业务处理类
 */

public class LoginPresenter extends BasePresenter<ILoginContract.IView> implements ILoginContract.IPresenter {

    public void login(String phone, String pwd) {
        //加密密码
        String md5Pwd = SecurityUtil.md5(pwd);
        // This map is used only to compute the signature, so each value must equal the matching
        // argument of the login call below or the two will not correspond.
        Map<String, String> params = new HashMap<>();
        params.put("ver", "1");   //版本号
        params.put("method", "login");  // 接口方法名
        params.put("phone", phone);   //手机号码
        params.put("password", md5Pwd); //密码
        params.put("userType", "teacher");  // 用户类型
        String sign = SecurityUtil.signParams(params);
        // The arguments mirror the signed map: version, method name, phone, hashed password and
        // user type, plus the signature.
        ApiManager.getInstance().getAppReq().login("1", "login", phone, md5Pwd,
                "teacher", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().bindLifecycle())
                .subscribe(new AppRemoteSubscriber<LoginBean>() {
                    // Both callbacks run on the main thread because of observeOn, so they can
                    // update views directly.
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loginFailed(errorCode, errorMsg);
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        getView().loginSuccess(loginBean);
                    }
                });
    }
}
