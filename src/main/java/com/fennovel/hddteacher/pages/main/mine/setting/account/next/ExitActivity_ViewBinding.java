/*
 * Connects the exit page's two view fields to the views in its layout and clears them again on
 * unbind.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.next;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class ExitActivity_ViewBinding implements Unbinder {
  public ExitActivity target;

  @UiThread
  public ExitActivity_ViewBinding(ExitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // type; the quoted text names the field in that error.
    target.tvExitTips = Utils.findRequiredViewAsType(source, R.id.tv_exit_tips, "field 'tvExitTips'", TextView.class);
    target.btnExitExitLogin = Utils.findRequiredViewAsType(source, R.id.btn_exit_exit_login, "field 'btnExitExitLogin'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExitTips = null;
    target.btnExitExitLogin = null;
  }
}
