/*
 * Settings screen that shows the masked phone number, opens the account, password and feedback
 * pages, and confirms log-out or account cancellation in dialogs. initView reads token,
 * refreshToken and phone from Hawk into fields, and the dialog confirm handlers pass them to
 * SettingPresenter, which answers through the IView callbacks. Each confirm shows the shared
 * WaitingDialog before its request, and every success and failure callback dismisses it, so the
 * dialog closes on either outcome.
 */
package com.fennovel.hddteacher.pages.main.mine.setting;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.TeacherApplication;
import com.fennovel.hddteacher.pages.dialog.TipsDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.main.mine.setting.account.AccountActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.feedback.FeedbackActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.modify.ModifyPasswordActivity;
import com.fennovel.hddteacher.pages.start.login.LoginActivity;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.fennovel.hddteacher.view.BarButtonView;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingContract.IView {
    @BindView(R.id.bbv_setting_account)
    public BarButtonView bbvSettingAccount;
    @BindView(R.id.bbv_setting_password)
    public BarButtonView bbvSettingPassword;
    @BindView(R.id.bbv_setting_feedback)
    public BarButtonView bbvSettingFeedback;
    @BindView(R.id.tv_setting_logout)
    public AppCompatTextView tvSettingLogout;
    @BindView(R.id.btn_setting_exit_login)
    public AppCompatButton btnSettingExitLogin;

    /**
     * These fields are filled once in initView, and the dialogs read them later, so they hold
     * whatever was stored when the screen opened.
     */
    public String token;
    public String refreshToken;
    public String phone;

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.TitleBar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_setting);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_333333));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        // The 8dp left and 12dp right paddings are converted to pixels for the device's density.
        mTitleBar.setPadding(ViewUtil.dpToPx(this.getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0); // 左右内边距
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
        token = Hawk.get("token");
        refreshToken = Hawk.get("refreshToken");
        phone = Hawk.get("phone");
        // Keeps the first three and last four digits of an 11-digit run, so 13812345678 becomes
        // 138****5678; a value with no such run is shown unchanged. A phone string must be stored,
        // since replaceAll is called on it directly.
        String maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        bbvSettingAccount.setEndText(maskedPhone);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        // The three bars open their pages without extras, while the two account actions go through
        // a confirmation dialog before the presenter is called.
        setOnClick(bbvSettingAccount, obj -> {
            ActivityUtils.startActivity(AccountActivity.class);
        });

        setOnClick(bbvSettingPassword, obj -> {
            ActivityUtils.startActivity(ModifyPasswordActivity.class);
        });

        setOnClick(bbvSettingFeedback, obj -> {
            ActivityUtils.startActivity(FeedbackActivity.class);
        });

        setOnClick(btnSettingExitLogin, obj -> {
            showExitLoginDialog();
        });

        setOnClick(tvSettingLogout, obj -> {
            showLogoutDialog();
        });
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void onLogoutSuccess() {
        WaitingDialog.getInstance().dismiss();
        // This path hands off to TeacherApplication.logout and does not itself clear Hawk or open
        // LoginActivity.
        TeacherApplication.getInstance().logout();
    }

    @Override
    public void onLogoutFailed(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onLogoutAccountSuccess() {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(getString(R.string.logout_success));
        // Removes every Hawk entry, including token, refreshToken and phone.
        Hawk.deleteAll();
        ActivityUtils.startActivity(LoginActivity.class);
        // LoginActivity is started first and only then are all other activities finished, so the
        // login screen is the one that remains.
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public void onLogoutAccountFailed(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycleTransformer() {
        return bindToLifecycle();
    }

    /**
     * 注销账号确认弹窗
     */
    public final void showLogoutDialog() {
        TipsDialog.showGeneralDialog(this, R.drawable.img_dialog_logout, getString(R.string.dialog_logout_title), getString(R.string.dialog_logout_content),
                getString(R.string.cancel), getString(R.string.confirm),
                (dialog, which) -> dialog.cancel(),
                (dialog, which) -> {
                    // Shown before the request so that onLogoutAccountSuccess or
                    // onLogoutAccountFailed has a dialog to dismiss; the cancel button only closes
                    // the prompt.
                    WaitingDialog.getInstance().show(this, getString(R.string.dialog_logout_account));
                    mPresenter.logoutAccount(phone, token);
                    dialog.dismiss();
                });
    }

    /**
     * 退出登录确认弹窗
     */
    public final void showExitLoginDialog() {
        TipsDialog.showGeneralDialog(this, R.drawable.img_dialog_exit, getString(R.string.dialog_exit_title), getString(R.string.mine_exit_login_content),
                getString(R.string.cancel), getString(R.string.confirm),
                (dialog, which) -> dialog.cancel(),
                (dialog, which) -> {
                    // Same order as the account dialog, but it sends token and refreshToken to
                    // logout and is closed by onLogoutSuccess or onLogoutFailed.
                    WaitingDialog.getInstance().show(this, getString(R.string.dialog_exit_login));
                    mPresenter.logout(token, refreshToken);
                    dialog.dismiss();
                });
    }

}
