/*
 * Lets the user replace the account's phone number in two steps: request a verification code for
 * the new number, then submit that code together with the number. Clicks check the input and call
 * NewAccountPresenter, which answers through the INewAccountContract.IView callbacks here, and the
 * stored token goes with both requests. A three-minute CountDownTimer locks the code button
 * between requests. The text watcher enables both buttons only while the number field holds 11
 * characters. On success the new number is saved under the "phone" key and the exit page is
 * opened.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.next;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.RegexUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Locale;

/**
 * Describe:修改手机
 */

public class NewAccountActivity extends BaseActivity<NewAccountPresenter> implements INewAccountContract.IView {

    @BindView(R.id.edt_new_account_phone)
    public AppCompatEditText edtNewAccountPhone;
    @BindView(R.id.edt_new_account_verification_code)
    public AppCompatEditText edtNewAccountVerificationCode;
    @BindView(R.id.tv_new_account_verification_code)
    public AppCompatTextView tvNewAccountVerificationCode;
    @BindView(R.id.btn_new_account_next)
    public AppCompatButton btnNewAccountNext;

    /**
     * phone and token come from storage at startup. newPhone is set when a code is requested and
     * when the update is sent, and it is the value saved on success.
     */
    public String phone, token, newPhone;

    @Override
    public NewAccountPresenter createPresenter() {
        return new NewAccountPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_new_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_set_new_phone);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
        // A missing stored value leaves the field null; the same-number check below uses
        // TextUtils.equals, which returns false against null rather than failing.
        phone = Hawk.get("phone");
        token = Hawk.get("token");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed here in case the page closes while an update is still pending.
        WaitingDialog.getInstance().dismiss();
        // A countdown still running is stopped, so it no longer ticks on the closed page.
        countDownTimer.cancel();
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        edtNewAccountPhone.addTextChangedListener(phoneTextWatcher);
        tvNewAccountVerificationCode.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                Editable editable = edtNewAccountPhone.getText();
                newPhone = editable != null ? editable.toString().trim() : "";
                // Checks run in order: empty, then not a phone number by RegexUtil, then equal to
                // the stored number. Only a number passing all three starts the timer and requests
                // a code.
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtil.showShortToast(getResources().getString(R.string.all_error_empty_phone_number));
                } else if (!RegexUtil.isPhoneNumber(newPhone)) {
                    ToastUtil.showShortToast(getResources().getString(R.string.all_error_invalid_phone_number));
                } else if (TextUtils.equals(newPhone, phone)) {
                    ToastUtil.showShortToast(getString(R.string.all_error_same_account));
                } else {
                    // The timer starts before the request is sent, so the button is locked while
                    // the request is in flight; onCodeFailed unlocks it again.
                    countDownTimer.start();
                    mPresenter.validateNewAccount(token, newPhone);
                }
            }
        });
        btnNewAccountNext.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                Editable verificationCodeEditable = edtNewAccountVerificationCode.getText();
                String verificationCode = verificationCodeEditable != null ? verificationCodeEditable.toString().trim() : "";
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtil.showShortToast(getResources().getString(R.string.all_input_verification_code));
                } else {
                    Editable editable = edtNewAccountPhone.getText();
                    // The number is read again here, so the update sends whatever the field holds
                    // now; it is kept in newPhone, the number stored once the server accepts it.
                    newPhone = editable != null ? editable.toString().trim() : "";
                    // This dialog is dismissed by onAccountUpdated, onUpdateFailed or onDestroy.
                    WaitingDialog.getInstance().show(NewAccountActivity.this, getString(R.string.dialog_change_account));
                    mPresenter.updateAccount(token, verificationCode, newPhone);
                }
            }
        });
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void onCodeSent() {
        ToastUtil.showResToast(R.string.all_send_verification_code_success);
    }

    @Override
    public void onAccountUpdated() {
        WaitingDialog.getInstance().dismiss();
        // Saves newPhone, the number the update sent.
        Hawk.put("phone", newPhone);
        // ExitActivity then counts down and clears the session.
        ActivityUtils.startActivity(ExitActivity.class);
    }

    @Override
    public void onCodeFailed(int errorCode, String errorMessage) {
        ToastUtil.showShortToast(errorMessage);
        // Calling onFinish directly resets the button text, enables the button again and cancels
        // the running timer, so the user can ask for a code again straight away.
        countDownTimer.onFinish();
    }


    @Override
    public void onUpdateFailed(int errorCode, String errorMessage) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(errorMessage);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Hands the presenter the activity's lifecycle transformer, which the presenter composes
        // into both requests.
        return bindToLifecycle();
    }

    public TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The raw length is compared with 11 on every edit; any other length, such as 10 or
            // 12, disables both the code button and the next button.
            if (s.length() == 11) {
                tvNewAccountVerificationCode.setEnabled(true);
                btnNewAccountNext.setEnabled(true);
            } else {
                tvNewAccountVerificationCode.setEnabled(false);
                btnNewAccountNext.setEnabled(false);
            }
        }
    };
    /**
     * Runs 180000 ms in total with a tick every 1000 ms, so the code button stays locked for up to
     * three minutes.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(180000, 1000) {

        @Override
        public void onFinish() {
            tvNewAccountVerificationCode.setText(getResources().getString(R.string.all_verification_code_re_get));
            tvNewAccountVerificationCode.setEnabled(true);
            // Also reached when onCodeFailed calls onFinish by hand; cancel then stops the timer
            // that is still running.
            countDownTimer.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvNewAccountVerificationCode.setEnabled(false);
            // Shows the whole seconds left: with 59500 ms remaining, 59500 / 1000 gives 59.
            tvNewAccountVerificationCode.setText(String.format(Locale.CHINA, getResources().getString(R.string.all_verification_code_re_get_format), millisUntilFinished / 1000));
        }
    };
}
