/*
 * Runs the password-recovery screen: the user enters a phone number, asks for a verification code,
 * types the code and moves on to ResetPasswordActivity. Clicks call requestVerificationCode and
 * submitVerification, which check the input and hand the network work to
 * RetrievePasswordPresenter. The presenter answers through onCodeSent, onSendCodeError,
 * onCodeVerified and onVerifyError. phoneNumber is shared between the request methods and
 * onCodeVerified. The 120-second countdown and the loading dialog start before any reply arrives;
 * the callbacks and onDestroy reset or dismiss them.
 */
package com.fennovel.hddteacher.pages.start.reset;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.dialog.LoadingDialog;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.SoftKeyBoardGlobalLayout;
import com.fennovel.hddteacher.tools.utils.RegexUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.view.CleanableEditText;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Locale;

/**
 * @Description 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordPresenter> implements IRetrievePasswordView {

    /**
     * Created in initView and used by onRestart and onDestroy, so initView has to run before
     * either; onDestroy nulls it after removing its layout listener.
     */
    public SoftKeyBoardGlobalLayout softKeyBoardLayout;

    @BindView(R.id.iv_retrieve_back)
    public AppCompatImageView ivRetrieveBack;

    @BindView(R.id.tv_retrieve_tips)
    public AppCompatTextView tvRetrieveTips;

    @BindView(R.id.v_retrieve_layout_bg)
    public View vRetrieveLayoutBg;

    @BindView(R.id.edt_retrieve_input_phone)
    public AppCompatEditText edtRetrieveInputPhone;

    @BindView(R.id.edt_retrieve_input_verification_code)
    public CleanableEditText edtRetrieveInputVerificationCode;

    @BindView(R.id.tv_retrieve_get_verification_code)
    public AppCompatTextView tvRetrieveGetVerificationCode;

    @BindView(R.id.ll_retrieve_verification_code)
    public LinearLayout llRetrieveVerificationCode;

    @BindView(R.id.btn_retrieve_next)
    public AppCompatButton btnRetrieveNext;

    @BindView(R.id.s_retrieve_place_holder)
    public Space sRetrievePlaceHolder;

    /**
     * Written by both request methods, trimmed, and set to an empty string rather than null when
     * the input has no text.
     */
    public String phoneNumber;

    //输入手机号变换
    public TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables both the code link and the next button only at exactly 11 characters; for
            // example 10 or 12 typed characters disable both. The full number format is checked
            // later by RegexUtil in requestVerificationCode.
            if (s.length() == 11) {
                tvRetrieveGetVerificationCode.setEnabled(true);
                btnRetrieveNext.setEnabled(true);
            } else {
                tvRetrieveGetVerificationCode.setEnabled(false);
                btnRetrieveNext.setEnabled(false);
            }
        }
    };

    //倒计时
    public CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long l) {
            // The timer runs for 120000 ms with a tick about every 1000 ms. Each tick disables the
            // link again and shows the remaining whole seconds; for example l = 119000 gives 119
            // in the formatted label.
            tvRetrieveGetVerificationCode.setEnabled(false);
            tvRetrieveGetVerificationCode.setText(
                    String.format(
                            Locale.CHINA,
                            getResources().getString(R.string.all_verification_code_re_get_format),
                            l / 1000)
            );
        }

        @Override
        public void onFinish() {
            // Restores the plain re-get label and re-enables the link. This runs when the 120
            // seconds run out or when onSendCodeError calls it directly.
            tvRetrieveGetVerificationCode.setText(R.string.all_verification_code_re_get);
            tvRetrieveGetVerificationCode.setEnabled(true);
            // cancel() here lets onSendCodeError call onFinish() directly to end the countdown early
            // and restore the link.
            cancel();
        }
    };

    @Override
    public RetrievePasswordPresenter createPresenter() {
        return new RetrievePasswordPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_retrieve;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Creates the helper with the tips text and the placeholder Space; onDestroy removes its
        // listener and onRestart restores its content height.
        softKeyBoardLayout = new SoftKeyBoardGlobalLayout(this, tvRetrieveTips, sRetrievePlaceHolder);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (softKeyBoardLayout != null) {
            softKeyBoardLayout.removeLayoutListener();
            softKeyBoardLayout = null;
        }
        // Cancelling stops pending ticks from updating the link text after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Dismisses the shared loading dialog in case a validation request was still pending when
        // the activity closed.
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Relies on softKeyBoardLayout having been set in initView; only onDestroy nulls it.
        softKeyBoardLayout.restoreContentHeight();
    }

    @Override
    public void setListener() {
        // Click handlers go through the base class setOnClick, while the text watcher controls
        // whether the link and the next button are enabled.
        setOnClick(ivRetrieveBack, o -> onBackPressed());
        edtRetrieveInputPhone.addTextChangedListener(phoneTextWatcher);
        setOnClick(tvRetrieveGetVerificationCode, o -> requestVerificationCode());
        setOnClick(btnRetrieveNext, o -> submitVerification());
    }

    /**
     * 提交验证
     */
    public final void submitVerification() {
        /**
         * 获取输入的手机号和验证码
         */
        Editable editableIPhone = edtRetrieveInputPhone.getText();
        // phoneNumber is stored on the activity because onCodeVerified later forwards it to
        // ResetPasswordActivity.
        phoneNumber = editableIPhone != null ? editableIPhone.toString().trim() : "";
        // The phone number is not checked again here, since the text watcher enables the next
        // button only at 11 characters. Only an empty code is rejected before the request.
        String verificationCode = "";
        Editable editableICode = edtRetrieveInputVerificationCode.getText();
        if (editableICode != null) {
            verificationCode = editableICode.toString().trim();
        }
        // Returning here leaves the loading dialog hidden and sends no request.
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showShortToast(getString(R.string.all_error_empty_verification_code));
            return;
        }
        /**
         * 显示Loading
         */
        LoadingDialog.getInstance().show(this, getString(R.string.all_vail_verification_code));
        //调用接口，验证验证码
        mPresenter.validateCaptcha(phoneNumber, verificationCode);
    }

    /**
     * 获取验证码
     */
    public final void requestVerificationCode() {
        /**
         * 获取手机号
         */
        Editable editable = edtRetrieveInputPhone.getText();
        // Trimmed so that surrounding spaces don't fail the empty and regex checks below; empty
        // rather than null when there is no text.
        phoneNumber = editable != null ? editable.toString().trim() : "";
        /**
         * 校验手机号
         */
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShortToast(getString(R.string.all_error_empty_phone_number));
            return;
        }
        // Each failed check shows a toast and returns before any request or countdown starts. When
        // both checks pass, the countdown starts right after sendCaptcha is dispatched, without
        // waiting for the reply; a failed send ends it through onSendCodeError.
        if (!RegexUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.showShortToast(getString(R.string.all_error_invalid_phone_number));
            return;
        }
        //调用接口，发送验证码
        mPresenter.sendCaptcha(phoneNumber);
        //开启定时器
        countDownTimer.start();
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    @Override
    public void onCodeSent() {
        ToastUtil.showShortToast(getString(R.string.all_send_verification_code_success));
    }

    @Override
    public void onCodeVerified(String code) {
        // Dismisses the loading dialog shown by submitVerification. It then forwards the stored
        // phone number and the code passed back by the presenter to ResetPasswordActivity. This
        // activity is not finished, so going back returns here.
        LoadingDialog.getInstance().dismiss();
        Intent intent = new Intent(RetrievePasswordActivity.this, ResetPasswordActivity.class);
        intent.putExtra(Constant.phone, phoneNumber);
        intent.putExtra(Constant.verificationCode, code);
        startActivity(intent);
    }

    @Override
    public void onVerifyError(int code, String msg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onSendCodeError(int code, String msg) {
        // No loading dialog is shown for sending, so the message and the countdown reset are all
        // that is needed.
        ToastUtil.showShortToast(msg);
        countDownTimer.onFinish();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Lets the presenter tie its requests to this activity's lifecycle through RxLifecycle,
        // which disposes the subscriptions when the matching lifecycle event arrives.
        return bindToLifecycle();
    }
}
