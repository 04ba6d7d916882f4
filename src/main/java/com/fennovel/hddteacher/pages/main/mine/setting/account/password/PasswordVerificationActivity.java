/*
 * Asks the user to enter their current password and opens NewAccountActivity once the server
 * accepts it. Token and phone are read from Hawk storage in initView. The Next button trims the
 * typed text, shows a waiting dialog and hands all three values to
 * PasswordVerificationPresenter.verifyPassword. The presenter reports back through
 * onVerificationSuccess or onVerificationFailed, and each of these dismisses the shared dialog
 * first. A checkbox switches the password between plain and masked display.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.password;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.main.mine.setting.account.next.NewAccountActivity;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 密码验证
 */
public class PasswordVerificationActivity extends BaseActivity<PasswordVerificationPresenter> implements IPasswordVerificationContract.IView {

    @BindView(R.id.edt_password_verification_password)
    public AppCompatEditText edtPasswordVerificationPassword;

    @BindView(R.id.chk_password_verification_password)
    public AppCompatCheckBox chkPasswordVerificationPassword;

    @BindView(R.id.btn_password_verification_next)
    public AppCompatButton btnPasswordVerificationNext;

    /**
     * Read once in initView and reused for every check, so a later change to the stored values is
     * not picked up while this screen is open.
     */
    public String token, phone;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_password_verification;
    }

    @Override
    public PasswordVerificationPresenter createPresenter() {
        return new PasswordVerificationPresenter();
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 标题
        mTitleBar.setTitleText(R.string.mine_password_verification);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);

        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(PasswordVerificationActivity.this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

        token = Hawk.get("token");
        phone = Hawk.get("phone");
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is bound to this activity's lifecycle, so a reply that arrives after destroy
        // is dropped and would never dismiss the dialog. Dismissing it here keeps the shared
        // WaitingDialog from outliving the screen.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void setListener() {
        // Checked shows the password as plain text; unchecked masks it again.
        chkPasswordVerificationPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edtPasswordVerificationPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edtPasswordVerificationPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // After the display changes, the cursor is put back at the end of the text, or at 0
            // when the editor has no text.
            Editable text = edtPasswordVerificationPassword.getText();
            if (text != null) {
                edtPasswordVerificationPassword.setSelection(text.length());
            } else {
                edtPasswordVerificationPassword.setSelection(0);
            }
        });

        setOnClick(btnPasswordVerificationNext, v -> {
            String password;
            Editable text = edtPasswordVerificationPassword.getText();
            if (text != null) {
                password = text.toString().trim();
            } else {
                password = "";
            }
            // Trimming comes first, so input made only of spaces counts as empty: it shows the
            // toast and sends no request.
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShortToast(getResources().getString(R.string.all_error_empty_password));
            } else {
                WaitingDialog.getInstance().show(PasswordVerificationActivity.this, getString(R.string.dialog_password_verification));
                // The dialog shown just before this call is dismissed only by one of the two
                // result callbacks or by onDestroy.
                mPresenter.verifyPassword(token, phone, password);
            }
        });
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onVerificationSuccess() {
        WaitingDialog.getInstance().dismiss();
        // This screen is not finished here, so going back from NewAccountActivity returns to it.
        ActivityUtils.startActivity(NewAccountActivity.class);
    }

    @Override
    public void onVerificationFailed(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(msg);
    }
}
