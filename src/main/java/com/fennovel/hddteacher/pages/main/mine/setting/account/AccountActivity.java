/*
 * Shows the account page with the stored phone number partly masked, and a button that opens the
 * verification-method page. The base activity calls the overrides: getRootLayoutResID supplies the
 * layout, initView styles the title bar and fills in the phone text, and setListener wires the
 * button. The presenter adds no behavior of its own.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;

/**
 * @描述 更换账号
 */
public class AccountActivity extends BaseActivity<AccountPresenter> implements IAccountContract.IView {

    @BindView(R.id.tv_account_phone)
    public AppCompatTextView tvAccountPhone;
    @BindView(R.id.btn_account_button)
    public AppCompatButton btnAccountButton;
    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_account;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.mine_change_account);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

        // Reads the value saved under the key "phone". A number must be stored there, because
        // replaceAll below runs on it without a null check.
        String phone = Hawk.get("phone");
        // Mask the middle four digits of the phone number
        String reg = "(\\d{3})\\d{4}(\\d{4})";
        String repl = "$1****$2";

        phone = phone.replaceAll(reg, repl);
        tvAccountPhone.setText(phone);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        // Each click is handled in onViewClick, which only opens the verification page and passes
        // no data along.
        btnAccountButton.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                ActivityUtils.startActivity(VerificationActivity.class);
            }
        });
    }
}
