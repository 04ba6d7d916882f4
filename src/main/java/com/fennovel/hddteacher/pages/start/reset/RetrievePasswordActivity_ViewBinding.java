/*
 * Connects the @BindView fields of RetrievePasswordActivity to views in a layout and later
 * releases them. The constructor looks up each id under source and casts it to the field's
 * declared type. unbind clears the same nine fields so the views are not held through the
 * activity. Only these annotated view fields are touched; softKeyBoardLayout, phoneNumber and the
 * listeners are left alone.
 */
package com.fennovel.hddteacher.pages.start.reset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.CleanableEditText;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  public RetrievePasswordActivity target;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type. A layout change that drops or retypes one of these views therefore breaks
    // binding when the screen is created.
    target.ivRetrieveBack = Utils.findRequiredViewAsType(source, R.id.iv_retrieve_back, "field 'ivRetrieveBack'", AppCompatImageView.class);
    target.tvRetrieveTips = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_tips, "field 'tvRetrieveTips'", AppCompatTextView.class);
    // Looked up without a cast because the field is a plain View.
    target.vRetrieveLayoutBg = Utils.findRequiredView(source, R.id.v_retrieve_layout_bg, "field 'vRetrieveLayoutBg'");
    target.edtRetrieveInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_retrieve_input_phone, "field 'edtRetrieveInputPhone'", AppCompatEditText.class);
    target.edtRetrieveInputVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_retrieve_input_verification_code, "field 'edtRetrieveInputVerificationCode'", CleanableEditText.class);
    target.tvRetrieveGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_get_verification_code, "field 'tvRetrieveGetVerificationCode'", AppCompatTextView.class);
    target.llRetrieveVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_retrieve_verification_code, "field 'llRetrieveVerificationCode'", LinearLayout.class);
    target.btnRetrieveNext = Utils.findRequiredViewAsType(source, R.id.btn_retrieve_next, "field 'btnRetrieveNext'", AppCompatButton.class);
    target.sRetrievePlaceHolder = Utils.findRequiredViewAsType(source, R.id.s_retrieve_place_holder, "field 'sRetrievePlaceHolder'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRetrieveBack = null;
    target.tvRetrieveTips = null;
    target.vRetrieveLayoutBg = null;
    target.edtRetrieveInputPhone = null;
    target.edtRetrieveInputVerificationCode = null;
    target.tvRetrieveGetVerificationCode = null;
    target.llRetrieveVerificationCode = null;
    target.btnRetrieveNext = null;
    target.sRetrievePlaceHolder = null;
  }
}
