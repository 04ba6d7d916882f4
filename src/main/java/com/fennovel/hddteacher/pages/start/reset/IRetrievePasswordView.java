package com.fennovel.hddteacher.pages.start.reset;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 找回密码界面View回调接口
 */
public interface IRetrievePasswordView extends BaseView {

    /**
     * 验证码发送成功
     */
    void onCodeSent();

    /**
     * bind lifecycle
     *
     * @param <T>
     * @return
     */
    public <T> LifecycleTransformer<T> bindLifecycle();

    /**
     * 验证码校验成功
     *
     * @param code 校验通过的验证码
     */
    void onCodeVerified(String code);

    /**
     * 验证码校验失败
     *
     * @param errorCode    错误码
     * @param errorMessage 错误原因
     */
    void onVerifyError(int errorCode, String errorMessage);

    /**
     * 验证码发送失败
     *
     * @param errorCode    错误码
     * @param errorMessage 错误原因
     */
    void onSendCodeError(int errorCode, String errorMessage);
}
