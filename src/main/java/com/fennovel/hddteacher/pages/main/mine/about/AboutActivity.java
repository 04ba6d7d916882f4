/*
 * Shows the About page: it styles the title bar, writes the version line, and opens ClauseActivity
 * from two rows. The user agreement row and the privacy policy row open the same activity and
 * differ only in the boolean Constant.clause extra. The page has no presenter and no logic step.
 */
package com.fennovel.hddteacher.pages.main.mine.about;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.base.BasePresenter;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.start.clause.ClauseActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.fennovel.hddteacher.view.BarButtonView;

public class AboutActivity extends BaseActivity {
  @BindView(R.id.tv_about_version_text)
  public AppCompatTextView tvAboutVersionText;
  @BindView(R.id.bbv_about_user_agreement)
  public BarButtonView bbvAboutUserAgreement;
  @BindView(R.id.bbv_about_privacy_policy)
  public BarButtonView bbvAboutPrivacyPolicy;

  /**
   * Both rows open ClauseActivity; the Constant.clause extra tells it which text to show, true for
   * the user agreement and false for the privacy policy.
   */
  @Override
  public void setListener() {
    setOnClick(bbvAboutUserAgreement, v -> {
      Intent intent = new Intent(this, ClauseActivity.class);
      intent.putExtra(Constant.clause, true);
      startActivity(intent);
    });
    setOnClick(bbvAboutPrivacyPolicy, v -> {
      Intent intent = new Intent(this, ClauseActivity.class);
      intent.putExtra(Constant.clause, false);
      startActivity(intent);
    });
  }

  @Override
  public int getRootLayoutResID() {
    return R.layout.activity_about;
  }

  @Override
  public boolean isBarDarkFont() {
    return true;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Title bar setup: back icon, dark bold title, 8dp left and 12dp right padding converted to
    // pixels, and a light gray background.
    mTitleBar.setTitleText(R.string.mine_about);
    mTitleBar.setLeftIcon(R.drawable.icon_page_back);
    mTitleBar.getTitleCtv().setTextColor(
        ContextCompat.getColor(AboutActivity.this, R.color.black_181E28));
    mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0,
        ViewUtil.dpToPx(getApplicationContext(), 12), 0);
    mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0,
        ViewUtil.dpToPx(getApplicationContext(), 12), 0);
    mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
    // The version shown is the fixed literal "1.0.3" formatted into the string resource, not a
    // value read from the installed package.
    tvAboutVersionText.setText(getString(R.string.mine_about_version_text, "1.0.3"));
  }

  /**
   * Nothing to load; everything is set up in initView and setListener.
   */
  @Override
  public void processLogic(Bundle savedInstanceState) {

  }

  /**
   * This page has no presenter, so it returns null.
   */
  @Override
  public BasePresenter createPresenter() {
    return null;
  }
}
