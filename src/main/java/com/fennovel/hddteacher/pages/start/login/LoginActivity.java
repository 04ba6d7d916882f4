/*
 * Login screen for teachers. On start it restores the last phone number saved in Hawk and requires
 * agreement consent through dialogs before initAppServices runs; a declined consent leads to a
 * refusal dialog that either closes the screen or asks again. Sign-in checks the phone and
 * password locally, saves the phone, shows a loading dialog and passes both to LoginPresenter,
 * which calls back loginSuccess (stores userId and tokens in Hawk, opens MainActivity) or
 * loginFailed. Listeners are attached in setListener, which also creates keyboardLayout; onDestroy
 * releases it. Five quick taps on the tips text switch ApiManager between two servers, and two
 * back presses within two seconds exit the app.
 */
package com.fennovel.hddteacher.pages.start.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.TeacherApplication;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.pages.dialog.AgreementDialog;
import com.fennovel.hddteacher.pages.dialog.LoadingDialog;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.entity.LoginBean;
import com.fennovel.hddteacher.pages.main.MainActivity;
import com.fennovel.hddteacher.pages.start.clause.ClauseActivity;
import com.fennovel.hddteacher.pages.start.reset.RetrievePasswordActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.SoftKeyBoardGlobalLayout;
import com.fennovel.hddteacher.tools.utils.RegexUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 登录模块
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginContract.IView {

    /**
     * Besides its text, this view is the tap target for toggleServerEnvironment.
     */
    @BindView(R.id.tv_login_tips)//连续点击切换服务器环境
    public AppCompatTextView tvLoginTips;
    @BindView(R.id.v_login_layout_bg)
    public View vLoginLayoutBg;
    @BindView(R.id.edt_login_input_phone)
    public AppCompatEditText edtLoginInputPhone;
    @BindView(R.id.edt_login_input_password)
    public AppCompatEditText edtLoginInputPassword;
    @BindView(R.id.chk_login_show_or_hide_password)
    public AppCompatCheckBox chkLoginShowOrHidePassword;
    @BindView(R.id.ll_login_password_layout)
    public LinearLayout llLoginPasswordLayout;
    @BindView(R.id.tv_login_forget_password)
    public AppCompatTextView tvLoginForgetPassword;//忘记密码
    @BindView(R.id.tv_login_login_mean_agree)
    public AppCompatTextView tvLoginLoginMeanAgree;
    @BindView(R.id.tv_login_user_agreement)
    public AppCompatTextView tvLoginUserAgreement;
    @BindView(R.id.tv_login_and)
    public AppCompatTextView tvLoginAnd;
    @BindView(R.id.tv_login_privacy_policy)
    public AppCompatTextView tvLoginPrivacyPolicy;
    @BindView(R.id.btn_login_sign_in)
    public AppCompatButton btnLoginSignIn;
    @BindView(R.id.s_login_place_holder)
    public Space sLoginPlaceHolder;

    /**
     * Created in setListener and released in onDestroy; onRestart relies on it already existing.
     */
    public SoftKeyBoardGlobalLayout keyboardLayout;   //软键盘弹出布局

    /**
     * Last phone number read from Hawk, refreshed in initView and onNewIntent.
     */
    public String phone;

    //再次点击返回键退出App
    public long lastBackPressTime = 0;

    //多次点击，切换网络环境
    public long[] tapTimestamps = new long[5];

    //处理按钮点击事件
    public NonFastClickListener clickListener = new NonFastClickListener() {
        // One listener serves four views, and NonFastClickListener filters rapid repeat clicks
        // before this switch runs.
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.btn_login_sign_in://登录
                    attemptLogin();
                    break;
                case R.id.tv_login_forget_password://忘记密码页面跳转
                    Intent toForgetIntent = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
                    // Opens the password screen with the reset flag set to true.
                    toForgetIntent.putExtra(Constant.resetPassword, true);
                    ActivityUtils.startActivity(toForgetIntent);
                    break;
                case R.id.tv_login_user_agreement: //用户协议
                    Intent agreementIntent = new Intent(LoginActivity.this, ClauseActivity.class);
                    // true makes ClauseActivity load the user agreement.
                    agreementIntent.putExtra(Constant.clause, true);
                    startActivity(agreementIntent);
                    break;
                case R.id.tv_login_privacy_policy://隐私政策
                    Intent policyIntent = new Intent(LoginActivity.this, ClauseActivity.class);
                    // false makes ClauseActivity load the privacy policy.
                    policyIntent.putExtra(Constant.clause, false);
                    startActivity(policyIntent);
                    break;
            }
        }
    };

    public TextWatcher phoneTextWatcher = new TextWatcher() {
        //内容变化前
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        //内容变化中
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        //内容变化后
        @Override
        public void afterTextChanged(Editable s) {
            // Only a length of exactly 11 enables sign-in: 10 characters leave the button
            // disabled, and clearing the field disables it again.
            btnLoginSignIn.setEnabled(s.length() == 11);
        }
    };

    public CompoundButton.OnCheckedChangeListener passwordToggleListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                edtLoginInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                edtLoginInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            Editable editable = edtLoginInputPassword.getText();
            // Moves the cursor to the end after switching between visible and hidden text; null
            // text puts it at 0.
            edtLoginInputPassword.setSelection(editable != null ? editable.length() : 0);
        }
    };

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A saved phone was written only after passing attemptLogin's checks, so it is shown and
        // sign-in is enabled without re-checking it.
        if (Hawk.contains("phone")) {
            phone = Hawk.get("phone");
            if (!TextUtils.isEmpty(phone)) {
                edtLoginInputPhone.setText(phone);//初始化显示上次输入的手机号
                btnLoginSignIn.setEnabled(true);//登录按钮
                edtLoginInputPhone.setSelection(edtLoginInputPhone.length());//获取手机号之后 需要将光标变成在最后的一位
            }
        }
        // Runs on every creation, so consent is stored once and afterwards leads straight to
        // initAppServices.
        checkAgreement();
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public void setListener() {
        tvLoginTips.setOnClickListener(v -> toggleServerEnvironment());
        edtLoginInputPhone.addTextChangedListener(phoneTextWatcher);
        chkLoginShowOrHidePassword.setOnCheckedChangeListener(passwordToggleListener);

        tvLoginForgetPassword.setOnClickListener(clickListener);
        btnLoginSignIn.setOnClickListener(clickListener);
        tvLoginUserAgreement.setOnClickListener(clickListener);
        tvLoginPrivacyPolicy.setOnClickListener(clickListener);

        // Gets the tips view and the placeholder space, which it uses when the soft keyboard
        // opens.
        keyboardLayout = new SoftKeyBoardGlobalLayout(this, tvLoginTips, sLoginPlaceHolder);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Screen;
    }

    //校验输入并登录
    public final void attemptLogin() {
        Editable phoneParams = edtLoginInputPhone.getText();
        // Null text becomes an empty string, and surrounding spaces are trimmed before the checks.
        String phone = phoneParams != null ? phoneParams.toString().trim() : "";
        Editable pwdParams = edtLoginInputPassword.getText();
        String pwd = pwdParams != null ? pwdParams.toString().trim() : "";
        // Checks run in order and stop at the first failure with its own toast: empty phone, bad
        // format, empty password, then a password under 6 characters; for example, "abc12" fails
        // only the last check.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getString(R.string.all_error_empty_phone_number));
            return;
        } else if (!RegexUtil.isPhoneNumber(phone)) {
            ToastUtil.showShortToast(getString(R.string.all_error_invalid_phone_number));
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast(getString(R.string.all_error_empty_password));
            return;
        } else if (pwd.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.all_error_invalid_password));
            return;
        }
        // The phone is saved before the request, so it is restored on the next launch even if the
        // login fails.
        Hawk.put("phone", phone);
        // The loading dialog stays up until the presenter calls back loginSuccess or loginFailed,
        // both of which dismiss it.
        LoadingDialog.getInstance().show(this, getString(R.string.dialog_loading_login));
        mPresenter.login(phone, pwd);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 校验协议签署情况
     */
    public final void checkAgreement() {
        // Without a stored value, consent counts as not given.
        boolean isAgreement = false;
        if (Hawk.contains("isAgree")) {
            isAgreement = Hawk.get("isAgree", false);// 这个字段标识用户是否同意协议
        }
        if (!isAgreement) {
            // The first handler (decline) opens the refusal dialog; the second (accept) stores
            // consent and only then starts app services.
            AgreementDialog.getInstance().show(this, (dialogInterface, i) -> {
                showRefuseDialog();
                dialogInterface.cancel();
            }, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                Hawk.put("isAgree", true);
                initAppServices();
            });
        } else {
            initAppServices();
        }
    }

    /**
     * 不同意协议弹框
     */
    public final void showRefuseDialog() {
        // Exit closes this screen; the other choice shows the consent dialog again through
        // checkAgreement, so the user loops until consenting or leaving.
        TipsDialog.showOkDialog(this,
                getString(R.string.dialog_tips_title),
                getString(R.string.dialog_refuse_content),
                getString(R.string.dialog_refuse_cancel),
                getString(R.string.dialog_refuse_confirm),
                (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    finish();
                }, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    checkAgreement();
                });
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        LoadingDialog.getInstance().dismiss();
        // Clears the password so it is not left in the field when the user returns to this screen.
        edtLoginInputPassword.setText("");
        // Later requests read userId, token and refreshToken from Hawk under these keys.
        Hawk.put("userId", bean.getUserId());
        Hawk.put("token", bean.getToken());
        Hawk.put("refreshToken", bean.getRefreshToken());
        ActivityUtils.startActivity(MainActivity.class);
    }

    @Override
    public void loginFailed(int code, String msg) {
        // The toast shows the message passed from the presenter's failure callback.
        ToastUtil.showShortToast(msg);
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the listener SoftKeyBoardGlobalLayout registered and drops the reference so it
        // does not outlive the activity.
        if (keyboardLayout != null) {
            keyboardLayout.removeLayoutListener();
            keyboardLayout = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resets the layout height after the activity comes back, since the keyboard may have
        // changed it while away.
        keyboardLayout.restoreContentHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same restore as initView, but with no saved phone the field is emptied; the password is
        // always cleared.
        if (Hawk.contains("phone")) {
            phone = Hawk.get("phone");
            if (!TextUtils.isEmpty(phone)) {
                edtLoginInputPhone.setText(phone);
                btnLoginSignIn.setEnabled(true);
                edtLoginInputPhone.setSelection(edtLoginInputPhone.length());
            } else {
                edtLoginInputPhone.setText("");
            }
        } else {
            edtLoginInputPhone.setText("");
        }
        edtLoginInputPassword.setText("");
    }

    //初始化应用服务
    public final void initAppServices() {
        // The flag keeps the SDK from being initialised twice when consent is given again or the
        // screen is recreated.
        if (!TeacherApplication.sdkInitialized) {
            TeacherApplication.getInstance().initBaiduMap();
        }
    }

    /**
     * 两秒内再次点击返回键退出App
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press shows the toast and records the time; a second press within 2000 ms exits.
        // For example, presses at 10000 and 11500 ms are 1500 ms apart, so the app exits. Because
        // the time starts at 0, the very first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.showShortToast(getString(R.string.all_click_again_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityUtils.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //多次点击切换网络环境
    public final void toggleServerEnvironment() {
        //先将数组往前移动一位
        System.arraycopy(tapTimestamps, 1, tapTimestamps, 0, tapTimestamps.length - 1);
        //开机到当前经过的时间，不含深度睡眠时间（毫秒）
        tapTimestamps[tapTimestamps.length - 1] = SystemClock.uptimeMillis();
        //5次点击在500毫秒内则切换一次环境
        if (SystemClock.uptimeMillis() - tapTimestamps[0] <= 500) {
            //重置点击记录
            tapTimestamps = null;
            // The array is a sliding window of the last five tap times, with index 0 the oldest.
            // For example, taps at uptime 1000, 1100, 1200, 1300 and 1400 ms leave 1000 at index
            // 0, and 1400 − 1000 = 400 ≤ 500, so the server switches. Refilling with zeros means
            // the next switch needs five fresh quick taps.
            tapTimestamps = new long[5];

            // Each successful five-tap sequence flips ApiManager to the other server and shows a
            // matching toast.
            if (ApiManager.getInstance().isBackupServer()) {
                //切换至主服务器
                ApiManager.getInstance().useMainServer();
                ToastUtil.showShortToast("已为你切换为线上专用服务器！");
            } else {
                //切换至备用服务器
                ApiManager.getInstance().useBackupServer();
                ToastUtil.showShortToast("已为你切换为测试专用服务器！");
            }
        }
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Gives LoginPresenter the activity's lifecycle transformer, so the login request stream
        // ends with the activity and its callbacks do not reach a destroyed screen.
        return this.bindToLifecycle();
    }
}
