/*
 * Connects the change-phone page's two input fields, its code button and its next button to the
 * layout views, and clears those four fields on unbind.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.next;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class NewAccountActivity_ViewBinding implements Unbinder {
  public NewAccountActivity target;

  @UiThread
  public NewAccountActivity_ViewBinding(NewAccountActivity target, View source) {
    this.target = target;

    // Each field is required: a missing id or a view of another type makes the lookup throw, with
    // the quoted field name in the message.
    target.edtNewAccountPhone = Utils.findRequiredViewAsType(source, R.id.edt_new_account_phone, "field 'edtNewAccountPhone'", AppCompatEditText.class);
    target.edtNewAccountVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_new_account_verification_code, "field 'edtNewAccountVerificationCode'", AppCompatEditText.class);
    target.tvNewAccountVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_new_account_verification_code, "field 'tvNewAccountVerificationCode'", AppCompatTextView.class);
    target.btnNewAccountNext = Utils.findRequiredViewAsType(source, R.id.btn_new_account_next, "field 'btnNewAccountNext'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAccountActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared after target is set to null, through the local copy taken above.
    target.edtNewAccountPhone = null;
    target.edtNewAccountVerificationCode = null;
    target.tvNewAccountVerificationCode = null;
    target.btnNewAccountNext = null;
  }
}
