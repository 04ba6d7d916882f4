/*
 * Connects MessageVerificationActivity's four view fields to its layout and releases them again.
 * The constructor looks up each id in source, checks its type and assigns it to the target. A
 * missing id or a wrong type throws, and the message quotes the field name. unbind clears all four
 * so the activity holds no views after teardown.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class MessageVerificationActivity_ViewBinding implements Unbinder {
  public MessageVerificationActivity target;

  @UiThread
  public MessageVerificationActivity_ViewBinding(MessageVerificationActivity target, View source) {
    this.target = target;

    target.tvMessageVerificationPhone = Utils.findRequiredViewAsType(source, R.id.tv_message_verification_phone, "field 'tvMessageVerificationPhone'", AppCompatTextView.class);
    target.edtMessageVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_message_verification_code, "field 'edtMessageVerificationCode'", AppCompatEditText.class);
    target.tvMessageVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_message_verification_code, "field 'tvMessageVerificationCode'", AppCompatTextView.class);
    target.btnMessageVerificationNext = Utils.findRequiredViewAsType(source, R.id.btn_message_verification_next, "field 'btnMessageVerificationNext'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVerificationActivity target = this.target;
    // Only one unbind is allowed: target is cleared before the fields, so a second call finds null
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageVerificationPhone = null;
    target.edtMessageVerificationCode = null;
    target.tvMessageVerificationCode = null;
    target.btnMessageVerificationNext = null;
  }
}
