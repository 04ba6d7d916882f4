/*
 * Sends an SMS code to the stored phone and checks what the user types before moving on to the
 * new-account page. Clicking the code label validates the phone, starts a 180-second countdown
 * that locks the label, and asks the presenter to send. The presenter answers through onCodeSent
 * or onCodeSendFailed, and the latter resets the countdown early. Clicking next shows a waiting
 * dialog and asks the presenter to validate; onCodeValidated or onCodeValidateFailed dismisses it.
 * The phone field is shared by initView and both click handlers.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.message;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.main.mine.setting.account.next.NewAccountActivity;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.RegexUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Locale;

/**
 * @描述 短信验证
 */
public class MessageVerificationActivity extends BaseActivity<MessageVerificationPresenter> implements IMessageVerificationContract.IView {
    @BindView(R.id.tv_message_verification_phone)
    public AppCompatTextView tvMessageVerificationPhone;
    @BindView(R.id.edt_message_verification_code)
    public AppCompatEditText edtMessageVerificationCode;
    @BindView(R.id.tv_message_verification_code)
    public AppCompatTextView tvMessageVerificationCode;
    @BindView(R.id.btn_message_verification_next)
    public AppCompatButton btnMessageVerificationNext;
    /**
     * Holds the raw phone from storage, set in initView. Only the masked form is displayed; this
     * unmasked value is what goes to the server.
     */
    public String phone;
    /**
     * Runs for 180 000 ms and ticks every 1 000 ms. The label stays disabled while it ticks, so a
     * second send cannot start until the count ends or a send failure resets it.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(180 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvMessageVerificationCode.setEnabled(false);
            // Shows whole seconds left, rounded down, so 179 600 ms gives 179. Locale.CHINA fixes
            // how the number is formatted.
            tvMessageVerificationCode.setText(String.format(Locale.CHINA, getResources()
                    .getString(R.string.all_verification_code_re_get_format), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvMessageVerificationCode.setText(getResources().getString(R.string.all_verification_code_re_get));
            tvMessageVerificationCode.setEnabled(true);
            // Stops the timer when onFinish is called by hand from onCodeSendFailed.
            countDownTimer.cancel();
        }
    };
    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_meeage_verification;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public MessageVerificationPresenter createPresenter() {
        return new MessageVerificationPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_message_verification);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);

        // Kept unmasked in the field because sending and validating need the full number. As on
        // the account page, a value must be stored under "phone".
        phone = Hawk.get("phone");
        // Mask the middle four digits of the phone number
        String reg = "(\\d{3})\\d{4}(\\d{4})";
        String repl = "$1****$2";

        String maskedPhone = phone.replaceAll(reg, repl);
        tvMessageVerificationPhone.setText(maskedPhone);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown still running is stopped, so it no longer ticks on the closed page.
        countDownTimer.cancel();
    }

    @Override
    public void setListener() {
        tvMessageVerificationCode.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                // Empty and invalid numbers are rejected before the timer starts, so a bad phone
                // never locks the label.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showResToast(R.string.all_error_empty_phone_number);
                    return;
                }
                if (!RegexUtil.isPhoneNumber(phone)) {
                    ToastUtil.showResToast(R.string.all_error_invalid_phone_number);
                    return;
                }
                // The timer starts before the request is sent; if sending fails, onCodeSendFailed
                // undoes it.
                countDownTimer.start();
                mPresenter.sendCode(phone);
            }
        });
        btnMessageVerificationNext.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                Editable code = edtMessageVerificationCode.getText();
                // A null Editable counts as empty, and spaces around the code are trimmed, so "
                // 1234 " is sent as "1234".
                String codeStr = code == null ? "" : code.toString().trim();
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.showShortToast(getResources().getString(R.string.all_input_verification_code));
                    return;
                }

                // Shown before the request is sent. Each validation callback dismisses it, so both
                // outcomes must keep that call.
                WaitingDialog.getInstance().show(MessageVerificationActivity.this, getResources()
                        .getString(R.string.all_vail_verification_code));
                mPresenter.validateCode(phone, codeStr);
            }
        });
    }

    @Override
    public void onCodeSendFailed(int errno, String errmsg) {
        ToastUtil.showShortToast(errmsg);
        // Called directly to reset the label and unlock it at once; it also cancels the timer.
        countDownTimer.onFinish();
    }

    @Override
    public void onCodeSent() {
        // After a successful send the countdown keeps running, so the label unlocks only after the
        // full 180 seconds.
        ToastUtil.showResToast(R.string.all_send_verification_code_success);
    }

    @Override
    public void onCodeValidated(String code) {
        WaitingDialog.getInstance().dismiss();
        // The validated code is not passed on; NewAccountActivity is opened with no extras.
        ActivityUtils.startActivity(NewAccountActivity.class);
    }

    @Override
    public void onCodeValidateFailed(int errno, String errmsg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(errmsg);
    }

    @Override
    public <T> LifecycleTransformer<T> lifecycleTransformer() {
        return bindToLifecycle();
    }
}
