/*
 * Connects SettingActivity's five view fields to the views of its inflated layout and releases
 * them later. The constructor looks up each view by id and checks its type, and unbind clears the
 * same fields and the stored target. unbind may run only once per binding.
 */
package com.fennovel.hddteacher.pages.main.mine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.BarButtonView;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.bbvSettingAccount = Utils.findRequiredViewAsType(source, R.id.bbv_setting_account, "field 'bbvSettingAccount'", BarButtonView.class);
    target.bbvSettingPassword = Utils.findRequiredViewAsType(source, R.id.bbv_setting_password, "field 'bbvSettingPassword'", BarButtonView.class);
    target.bbvSettingFeedback = Utils.findRequiredViewAsType(source, R.id.bbv_setting_feedback, "field 'bbvSettingFeedback'", BarButtonView.class);
    target.tvSettingLogout = Utils.findRequiredViewAsType(source, R.id.tv_setting_logout, "field 'tvSettingLogout'", AppCompatTextView.class);
    target.btnSettingExitLogin = Utils.findRequiredViewAsType(source, R.id.btn_setting_exit_login, "field 'btnSettingExitLogin'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbvSettingAccount = null;
    target.bbvSettingPassword = null;
    target.bbvSettingFeedback = null;
    target.tvSettingLogout = null;
    target.btnSettingExitLogin = null;
  }
}
