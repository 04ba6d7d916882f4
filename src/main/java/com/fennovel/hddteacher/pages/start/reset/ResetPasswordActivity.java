/*
 * Lets the user set a new password after a phone number and verification code have been passed in
 * as Intent extras. Two TextWatchers keep the done button enabled only while both password fields
 * hold at least 6 trimmed characters. attemptReset validates the inputs, shows a blocking loading
 * dialog and hands the request to ResetPasswordPresenter, which reports back through onResetError
 * or onResetSuccess. On success a dialog counts down with DelayHandler, and the user then lands on
 * LoginActivity with every other activity finished. initView must run before attemptReset,
 * onDestroy and onRestart, because it creates the loading dialog and the keyboard layout helper
 * they use.
 */
package com.fennovel.hddteacher.pages.start.reset;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.pages.start.login.LoginActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.SoftKeyBoardGlobalLayout;
import com.fennovel.hddteacher.tools.utils.RegexUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.view.CleanableEditText;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.lang.ref.WeakReference;

/**
 * Acts as the IResetPasswordView for its presenter, so the presenter's network callbacks end up in
 * onResetError and onResetSuccess here.
 */
public class ResetPasswordActivity extends BaseActivity<ResetPasswordPresenter> implements IResetPasswordView {
    @BindView(R.id.iv_reset_back)
    public AppCompatImageView ivResetBack;
    @BindView(R.id.tv_reset_tips)
    public AppCompatTextView tvResetTips;
    @BindView(R.id.v_retrieve_layout_bg)
    public View vRetrieveLayoutBg;
    @BindView(R.id.edt_reset_input_password)
    public CleanableEditText edtResetInputPassword;
    @BindView(R.id.chk_reset_show_or_hide_password)
    public AppCompatCheckBox chkResetShowOrHidePassword;
    @BindView(R.id.ll_reset_password_layout)
    public LinearLayout llResetPasswordLayout;
    @BindView(R.id.edt_reset_input_password_again)
    public AppCompatEditText edtResetInputPasswordAgain;
    @BindView(R.id.chk_reset_show_or_hide_password_again)
    public AppCompatCheckBox chkResetShowOrHidePasswordAgain;
    @BindView(R.id.ll_reset_password_again_layout)
    public LinearLayout llResetPasswordAgainLayout;
    @BindView(R.id.btn_reset_done)
    public AppCompatButton btnResetDone;
    @BindView(R.id.s_reset_place_holder)
    public Space sResetPlaceHolder;
    /**
     * Read from the Intent in initView and never edited on this screen; a missing extra leaves it
     * null, which attemptReset rejects through TextUtils.isEmpty.
     */
    public String phoneNumber;
    public String verificationCode;
    /**
     * Built once in initView and shown by attemptReset; it is closed by onResetError or
     * onResetSuccess, and onDestroy dismisses it and drops the reference.
     */
    public BaseDialog loadingDialog;
    public BaseDialog successDialog;
    /**
     * Created in initView; onRestart and onDestroy call into it without a null check.
     */
    public SoftKeyBoardGlobalLayout softKeyBoardLayout;
    /**
     * Seconds left on the success dialog; DelayHandler decrements it directly, and
     * showSuccessDialog sets it back to 3 every time.
     */
    public int countdownSeconds = 3;
    public DelayHandler delayHandler;
    /**
     * Label inside the success dialog that DelayHandler rewrites on each tick; it is only assigned
     * once showSuccessDialog has run.
     */
    public AppCompatTextView reLoginText;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_reset;
    }

    /**
     * Gets top bar type.
     *
     * @return the top bar type
     */
    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    /**
     * Init view.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        phoneNumber = getIntent().getStringExtra(Constant.phone);
        verificationCode = getIntent().getStringExtra(Constant.verificationCode);
        // Not cancelable, so the user cannot dismiss the loading dialog while the reset request is
        // still running.
        BaseDialog.Builder builder = new BaseDialog.Builder(ResetPasswordActivity.this).setLayoutId(R.layout
                .dialog_loading).setFullWidth().setText(R.id.tv_loading_message,getString(R.string.dialog_reset_password)).setCancelable(false);
        loadingDialog = builder.build();
        softKeyBoardLayout = new SoftKeyBoardGlobalLayout(this, tvResetTips, sResetPlaceHolder);
    }

    /**
     * Process logic.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either dialog may never have been built (the success one exists only after a successful
        // reset), hence the null checks before dismissing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (successDialog != null) {
            successDialog.dismiss();
            successDialog = null;
        }
        softKeyBoardLayout.removeLayoutListener();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        softKeyBoardLayout.restoreContentHeight();
    }

    /**
     * Sets listener.
     */
    @Override
    public void setListener() {
        // Both show/hide checkboxes share one listener, which tells them apart by view ID.
        setOnClick(ivResetBack, v -> onBackPressed());
        edtResetInputPassword.addTextChangedListener(passwordWatcher);
        edtResetInputPasswordAgain.addTextChangedListener(confirmPasswordWatcher);
        setOnClick(btnResetDone, v -> attemptReset());
        chkResetShowOrHidePassword.setOnCheckedChangeListener(checkedChangeListener);
        chkResetShowOrHidePasswordAgain.setOnCheckedChangeListener(checkedChangeListener);
    }

    public TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both watchers apply the same rule but each reads the other field, so the button
            // reflects both fields whichever one is edited. For example, "abc123" here and "abc12"
            // in the confirm field give lengths 6 and 5, so the button is disabled.
            String newPassword = s.toString().trim();
            Editable confirmPasswordText = edtResetInputPasswordAgain.getText();
            // getText can return null; that case is treated as an empty string, which fails the
            // length check.
            String confirmPassword = confirmPasswordText != null ? confirmPasswordText.toString().trim() : "";
            if (newPassword.length() >= 6 && confirmPassword.length() >= 6) {
                btnResetDone.setEnabled(true);
            } else {
                btnResetDone.setEnabled(false);
            }
        }
    };
    public TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors passwordWatcher, except that here the other field read is the first password
            // field.
            Editable newPasswordText = edtResetInputPassword.getText();
            String newPassword = newPasswordText != null ? newPasswordText.toString().trim() : "";
            String confirmPassword = s.toString().trim();
            if (newPassword.length() >= 6 && confirmPassword.length() >= 6) {
                btnResetDone.setEnabled(true);
            } else {
                btnResetDone.setEnabled(false);
            }
        }
    };

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        switch (buttonView.getId()) {
            case R.id.chk_reset_show_or_hide_password:
                // Checked shows the text in plain form; unchecked masks it again with the password
                // transformation.
                if (isChecked) {//选中buttonView
                    edtResetInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//未选中buttonView
                    edtResetInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes, so
                // typing continues where it left off; a null Editable puts it at 0.
                Editable newPasswordText = edtResetInputPassword.getText();
                edtResetInputPassword.setSelection(newPasswordText != null ? newPasswordText.length() : 0);
                break;
            case R.id.chk_reset_show_or_hide_password_again:
                if (isChecked) {//选中buttonView
                    edtResetInputPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//未选中buttonView
                    edtResetInputPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                Editable newPasswordAgainText = edtResetInputPasswordAgain.getText();
                edtResetInputPasswordAgain.setSelection(newPasswordAgainText != null ? newPasswordAgainText.length() : 0);
                break;
        }
    };

    /**
     * Show status status bar mode.
     *
     * @return the status bar mode
     */
    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    /**
     * bind lifecycle
     *
     * @param <T>
     * @return
     */
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Builds a fresh non-cancelable dialog on every call, shows "re-login in N" starting at 3, and
     * starts the one-second ticks.
     */
    public final void showSuccessDialog() {
        countdownSeconds = 3;
        BaseDialog.Builder builder = new BaseDialog.Builder(ResetPasswordActivity.this).setLayoutId(R.layout
                .dialog_generic).setText(R.id.tv_dialog_generic_single_title, getString(R.string.dialog_reset_password_title)).setText(R.id.tv_dialog_generic_single_content, getString(R
                .string.dialog_reset_password_success)).setCancelable(false);
        successDialog = builder.build();
        AppCompatImageView ivDialogResetPw = successDialog.getView(R.id.iv_dialog_generic_single_img);
        ivDialogResetPw.setImageResource(R.drawable.img_dialog_ok);
        reLoginText = successDialog.getView(R.id.tv_dialog_generic_single_confirm);
        reLoginText.setText(getResources().getString(R.string.reset_re_login, countdownSeconds));
        reLoginText.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // Clears any pending tick so DelayHandler cannot start LoginActivity a second time
                // after this tap.
                delayHandler.removeCallbacksAndMessages(null);
                ActivityUtils.startActivity(LoginActivity.class);
                // Starting the login screen first and then finishing everything else leaves
                // LoginActivity as the only activity left.
                ActivityUtils.finishOtherActivities(LoginActivity.class);
                successDialog.dismiss();
            }
        });
        successDialog.show();
        // The first tick fires 1000 ms after the dialog appears, after the label already shows 3.
        delayHandler = new DelayHandler(this);
        delayHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Create presenter.
     *
     * @return the presenter
     */
    @Override
    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public void onResetError(int errorCode, String errorMessage) {
        // Closes the loading dialog and shows the message the server returned; the user stays on
        // this screen and can try again.
        loadingDialog.cancel();
        ToastUtil.showShortToast(errorMessage);
    }

    @Override
    public void onResetSuccess() {
        // The loading dialog must close before the success dialog replaces it.
        loadingDialog.dismiss();
        showSuccessDialog();
    }

    /**
     * attempt reset
     */
    public final void attemptReset() {
        Editable passwordText = edtResetInputPassword.getText();
        Editable confirmPasswordText = edtResetInputPasswordAgain.getText();
        // A null Editable becomes an empty string, so the checks below never deal with null.
        String cur = "", confirm = "";
        if (passwordText != null) cur = passwordText.toString().trim();
        if (confirmPasswordText != null) confirm = confirmPasswordText.toString().trim();

        // The checks run in a fixed order and the first failure shows a toast and returns. For
        // example, "abc123" and "abc124" pass the phone and code checks but fail the equality
        // check, so no request is sent. Only input that passes every check shows the loading
        // dialog.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showResToast(R.string.all_error_empty_phone_number);
            return;
        }
        if (!RegexUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.showResToast(R.string.all_error_invalid_phone_number);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showResToast(R.string.all_error_empty_verification_code);
            return;
        }
        if (!cur.equals(confirm)) {
            ToastUtil.showShortToast(getString(R.string.all_input_twice_not_same));
            return;
        }
        if (!RegexUtil.isValidPassword(cur)) {
            ToastUtil.showShortToast(getString(R.string.all_invalid_password));
            return;
        }
        if (!RegexUtil.isValidPassword(confirm)) {
            ToastUtil.showShortToast(getString(R.string.all_invalid_password));
            return;
        }
        loadingDialog.show();
        // The trimmed new password is passed on, so leading and trailing spaces the user typed are
        // never sent.
        mPresenter.resetPassword(phoneNumber, cur, verificationCode);
    }

    /**
     * Static, with only a weak reference to the activity, so a pending delayed message does not
     * keep the activity from being collected.
     */
    public static class DelayHandler extends Handler {
        public WeakReference<ResetPasswordActivity> activityRef;

        public DelayHandler(ResetPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the tick does nothing and no further
            // message is scheduled.
            ResetPasswordActivity activity = activityRef.get();
            if (activity != null) {
                // Tracing from 3: ticks at 1 s, 2 s and 3 s show 2, 1 and 0, and the tick at about
                // 4 s finds 0 and goes to the login screen.
                if (activity.countdownSeconds > 0) {
                    activity.countdownSeconds--;
                    activity.reLoginText.setText(activity.getResources().getString(R.string.reset_re_login, activity.countdownSeconds));
                    sendEmptyMessageDelayed(0, 1000);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishOtherActivities(LoginActivity.class);
                }
            }
        }
    }
}
