/*
 * Binds the three password-screen views by layout ID into the fields of
 * PasswordVerificationActivity, and clears those fields again on unbind.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.password;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class PasswordVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and null afterwards.
   */
  public PasswordVerificationActivity target;

  @UiThread
  public PasswordVerificationActivity_ViewBinding(PasswordVerificationActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has a
    // different type, and the message names the field.
    target.edtPasswordVerificationPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_verification_password, "field 'edtPasswordVerificationPassword'", AppCompatEditText.class);
    target.chkPasswordVerificationPassword = Utils.findRequiredViewAsType(source, R.id.chk_password_verification_password, "field 'chkPasswordVerificationPassword'", AppCompatCheckBox.class);
    target.btnPasswordVerificationNext = Utils.findRequiredViewAsType(source, R.id.btn_password_verification_next, "field 'btnPasswordVerificationNext'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordVerificationActivity target = this.target;
    // A second unbind call fails at once, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPasswordVerificationPassword = null;
    target.chkPasswordVerificationPassword = null;
    target.btnPasswordVerificationNext = null;
  }
}
