/*
 * Links LoginActivity to its layout. The constructor looks up each view by id in the given root
 * view and stores it in the matching public field of the activity, and unbind sets all those
 * fields and the stored target to null. Each lookup is required: a missing id or a view of another
 * type fails at bind time, naming the field in the message, rather than leaving a null that would
 * fail later in setListener or attemptLogin. The ids and field types here must match the @BindView
 * fields in LoginActivity and the views in activity_login.
 */
package com.fennovel.hddteacher.pages.start.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, which is how repeated
   * unbinding is detected.
   */
  public LoginActivity target;

  /**
   * Must run on the main thread, after the layout holding these ids has been inflated into source.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The string names the field in the error thrown when this view is missing or is not an
    // AppCompatTextView.
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", AppCompatTextView.class);
    // Found without a type check because the field is a plain View, so any view type with this id
    // is accepted.
    target.vLoginLayoutBg = Utils.findRequiredView(source, R.id.v_login_layout_bg, "field 'vLoginLayoutBg'");
    target.edtLoginInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_input_phone, "field 'edtLoginInputPhone'", AppCompatEditText.class);
    target.edtLoginInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_input_password, "field 'edtLoginInputPassword'", AppCompatEditText.class);
    target.chkLoginShowOrHidePassword = Utils.findRequiredViewAsType(source, R.id.chk_login_show_or_hide_password, "field 'chkLoginShowOrHidePassword'", AppCompatCheckBox.class);
    target.llLoginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.ll_login_password_layout, "field 'llLoginPasswordLayout'", LinearLayout.class);
    target.tvLoginForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'tvLoginForgetPassword'", AppCompatTextView.class);
    target.tvLoginLoginMeanAgree = Utils.findRequiredViewAsType(source, R.id.tv_login_login_mean_agree, "field 'tvLoginLoginMeanAgree'", AppCompatTextView.class);
    target.tvLoginUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_user_agreement, "field 'tvLoginUserAgreement'", AppCompatTextView.class);
    target.tvLoginAnd = Utils.findRequiredViewAsType(source, R.id.tv_login_and, "field 'tvLoginAnd'", AppCompatTextView.class);
    target.tvLoginPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_login_privacy_policy, "field 'tvLoginPrivacyPolicy'", AppCompatTextView.class);
    target.btnLoginSignIn = Utils.findRequiredViewAsType(source, R.id.btn_login_sign_in, "field 'btnLoginSignIn'", AppCompatButton.class);
    // The placeholder space is handed to SoftKeyBoardGlobalLayout in setListener, so it must be
    // bound before that runs.
    target.sLoginPlaceHolder = Utils.findRequiredViewAsType(source, R.id.s_login_place_holder, "field 'sLoginPlaceHolder'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the activity
    // whatever happens next.
    this.target = null;

    // Nulling each view field keeps the activity's listeners and handlers from touching views
    // after unbinding.
    target.tvLoginTips = null;
    target.vLoginLayoutBg = null;
    target.edtLoginInputPhone = null;
    target.edtLoginInputPassword = null;
    target.chkLoginShowOrHidePassword = null;
    target.llLoginPasswordLayout = null;
    target.tvLoginForgetPassword = null;
    target.tvLoginLoginMeanAgree = null;
    target.tvLoginUserAgreement = null;
    target.tvLoginAnd = null;
    target.tvLoginPrivacyPolicy = null;
    target.btnLoginSignIn = null;
    target.sLoginPlaceHolder = null;
  }
}
