/*
 * Lets the user choose how to confirm identity before changing account: one bar opens SMS
 * verification and the other opens password verification. The base activity calls the overrides:
 * the layout comes from getRootLayoutResID, initView styles the title bar to match the account
 * page, and setListener wires both bars. Nothing is read or stored here, and the presenter is
 * empty.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.main.mine.setting.account.message.MessageVerificationActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.account.password.PasswordVerificationActivity;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.fennovel.hddteacher.view.BarButtonView;

/**
 * @描述 验证方式
 */
public class VerificationActivity extends BaseActivity<VerificationPresenter> implements IVerificationContract.IView {


    @BindView(R.id.bbv_verification_password)
    public BarButtonView bbvVerificationPassword;
    @BindView(R.id.bbv_verification_message)
    public BarButtonView bbvVerificationMessage;
    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_verification;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public VerificationPresenter createPresenter() {
        return new VerificationPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title reuses the account page's string, so both pages show the same heading.
        mTitleBar.setTitleText(R.string.mine_change_account);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        // Horizontal padding is given in dp and converted to pixels, 8 on the left and 12 on the
        // right, so it scales with screen density.
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        // Opens MessageVerificationActivity, which reads the phone from storage itself, so no
        // extras are needed.
        bbvVerificationMessage.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                ActivityUtils.startActivity(MessageVerificationActivity.class);
            }
        });
        // Opens PasswordVerificationActivity without passing any data.
        bbvVerificationPassword.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                ActivityUtils.startActivity(PasswordVerificationActivity.class);
            }
        });
    }
}
