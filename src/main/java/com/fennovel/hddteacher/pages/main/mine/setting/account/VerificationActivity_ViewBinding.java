/*
 * Connects VerificationActivity's two BarButtonView fields to their layout views by id and clears
 * them on unbind. Each lookup throws if the id is missing or the view is not a BarButtonView, and
 * the message names the field.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.BarButtonView;

public class VerificationActivity_ViewBinding implements Unbinder {
  public VerificationActivity target;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    target.bbvVerificationPassword = Utils.findRequiredViewAsType(source, R.id.bbv_verification_password, "field 'bbvVerificationPassword'", BarButtonView.class);
    target.bbvVerificationMessage = Utils.findRequiredViewAsType(source, R.id.bbv_verification_message, "field 'bbvVerificationMessage'", BarButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    // Guards against unbinding twice: target is set to null first, so a repeat call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbvVerificationPassword = null;
    target.bbvVerificationMessage = null;
  }
}
