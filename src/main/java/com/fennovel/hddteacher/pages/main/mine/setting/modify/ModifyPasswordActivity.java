/*
 * Screen where a signed-in user enters the old password, a new one and the new one again, checks
 * them on the device, then hands them to ModifyPasswordPresenter. The presenter answers through
 * onModifySuccess or onModifyFailed, and each of these dismisses the waiting dialog. On success a
 * tips dialog counts down three seconds through DelayHandler, which updates the button text each
 * second and then clears the session. Tapping the button ends the countdown and clears the session
 * at once. The token and phone read in initView are only passed along with each save request.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.modify;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.TeacherApplication;
import com.fennovel.hddteacher.pages.dialog.TipsSingleDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.tools.utils.RegexUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.lang.ref.WeakReference;

/**
 * 修改密码
 *
 */
public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements IModifyPasswordContract.IView {

    @BindView(R.id.edt_modify_password_old)
    EditText edtModifyPasswordOld;
    @BindView(R.id.cb_modify_password_old_switch)
    AppCompatCheckBox cbModifyPasswordOldSwitch;
    @BindView(R.id.edt_modify_password_new)
    EditText edtModifyPasswordNew;
    @BindView(R.id.cb_modify_password_new_switch)
    AppCompatCheckBox cbModifyPasswordNewSwitch;
    @BindView(R.id.edt_modify_password_new_again)
    EditText edtModifyPasswordNewAgain;
    @BindView(R.id.cb_modify_password_new_again_switch)
    AppCompatCheckBox cbModifyPasswordNewAgainSwitch;
    @BindView(R.id.btn_modify_password_save)
    AppCompatButton btnModifyPasswordSave;

    /**
     * Loaded once in initView from Hawk and sent unchanged with every save request.
     */
    private String token,phone;
    /**
     * Countdown shown on the sign-out button. showSignOutDialog sets it to 3 and DelayHandler
     * lowers it by one per tick.
     */
    private int remainingSeconds = 3;
    /**
     * Created in initView. onDestroy checks it for null before removing messages.
     */
    private DelayHandler delayHandler;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_modify_password);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

        // Read only once here, so a later change in storage is not seen by this screen.
        token = Hawk.get("token");
        phone = Hawk.get("phone");
        delayHandler = new DelayHandler(this);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick, so the handler does not clear the session after the
        // screen is destroyed.
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);
        // The dialog comes from the shared getInstance, so it is dismissed here rather than left
        // attached to a closed screen.
        TipsSingleDialog.getInstance().dismiss();
    }

    @Override
    public void setListener() {
        // Each checkbox switches its own field between plain and masked text. The cursor is then
        // put at the end so typing carries on after the last character.
        cbModifyPasswordOldSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {//显示明文
                edtModifyPasswordOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//转换成隐文
                edtModifyPasswordOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            edtModifyPasswordOld.setSelection(edtModifyPasswordOld.getText().length());
        });
        cbModifyPasswordNewSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {//显示明文
                edtModifyPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//转换成隐文
                edtModifyPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            edtModifyPasswordNew.setSelection(edtModifyPasswordNew.getText().length());
        });
        cbModifyPasswordNewAgainSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {//显示明文
                edtModifyPasswordNewAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {//转换成隐文
                edtModifyPasswordNewAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            edtModifyPasswordNewAgain.setSelection(edtModifyPasswordNewAgain.getText().length());
        });
        // Checks run in this order and stop at the first failure with a toast: old empty, old
        // invalid, new empty, new invalid, repeat empty, repeat differs, new equals old. The
        // repeat entry is not checked with isValidPassword, but it must equal newPassword, which
        // was. For example, old "abc123" with new and repeat both "abc123" passes every earlier
        // check if RegexUtil accepts it, and is rejected only by the last check.
        setOnClick(btnModifyPasswordSave, view -> {
            String oldPassword = edtModifyPasswordOld.getText().toString();
            String newPassword = edtModifyPasswordNew.getText().toString();
            String through = edtModifyPasswordNewAgain.getText().toString();
            if (TextUtils.isEmpty(oldPassword)) {
                ToastUtil.showShortToast(getString(R.string.all_error_empty_password));
            } else if (!RegexUtil.isValidPassword(oldPassword)) {
                ToastUtil.showShortToast(getString(R.string.all_invalid_password));
            } else if (TextUtils.isEmpty(newPassword)) {
                ToastUtil.showShortToast(getString(R.string.all_error_empty_password));
            } else if (!RegexUtil.isValidPassword(newPassword)) {
                ToastUtil.showShortToast(getString(R.string.all_invalid_password));
            } else if (TextUtils.isEmpty(through)) {
                ToastUtil.showShortToast(getString(R.string.all_error_empty_password));
            } else if (!TextUtils.equals(newPassword, through)) {
                ToastUtil.showShortToast(getString(R.string.all_input_twice_not_same));
            } else if (TextUtils.equals(oldPassword, newPassword)) {
                ToastUtil.showShortToast(getString(R.string.all_error_same_password_new_old));
            } else {
                // The waiting dialog stays up until onModifySuccess or onModifyFailed dismisses
                // it.
                WaitingDialog.getInstance().show(this, getString(R.string.dialog_modify_password));
                mPresenter.updatePassword(token, phone, oldPassword, newPassword);
            }
        });
    }

    @Override
    public ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Gives the presenter this activity's RxLifecycle transformer, so the request's
        // subscription ends with the screen.
        return bindToLifecycle();
    }

    @Override
    public void onModifySuccess() {
        WaitingDialog.getInstance().dismiss();
        showSignOutDialog();
    }

    @Override
    public void onModifyFailed(int resultCode, String message) {
        WaitingDialog.getInstance().dismiss();
        // Shows the message from the failure callback. resultCode is not used.
        ToastUtil.showShortToast(message);
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    private void showSignOutDialog() {
        // Reset so that a second success starts again from 3. The first label is built with a
        // literal 3 to match.
        remainingSeconds = 3;
        TipsSingleDialog.getInstance().showTips(this
                , getString(R.string.dialog_modify_password_success)
                , ""
                , getString(R.string.mine_wait_for_sign_out, 3)
                , (dialog, which) -> {
                    // Pressing the button signs out at once. The pending tick is removed so the
                    // handler does not call clearSession a second time.
                    dialog.dismiss();
                    delayHandler.removeCallbacksAndMessages(null);
                    TeacherApplication.getInstance().clearSession();
                });
        // Ticks come at 1s, 2s and 3s. Starting at 3, the first tick shows 2 and the second shows
        // 1. On the third tick remainingSeconds is 1, which is not greater than 1, so the session
        // is cleared.
        delayHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 延迟处理
     */
    public static class DelayHandler extends Handler {
        /**
         * Held weakly, so delayed messages in the queue do not keep a finished activity in memory.
         */
        WeakReference<ModifyPasswordActivity> activityRef;

        public DelayHandler(ModifyPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ModifyPasswordActivity activity = activityRef.get();
            // Above 1, the handler counts down and schedules another tick. At 1 it stops
            // scheduling and signs out.
            if (activity.remainingSeconds > 1) {
                activity.remainingSeconds--;
                TipsSingleDialog.getInstance().setConfirmText(activity.getString(R.string.mine_wait_for_sign_out, activity.remainingSeconds));
                sendEmptyMessageDelayed(0, 1000);
            } else {//退出登录
                TeacherApplication.getInstance().clearSession();
            }
        }
    }

}
