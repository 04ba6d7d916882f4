/*
 * Butter Knife binding for ResetPasswordActivity. The constructor looks up each view by ID in the
 * given root view and stores it in the matching public field of the activity. It fails if a
 * required view is missing or has the wrong type. unbind nulls those same fields and can run only
 * once per binding.
 */
package com.fennovel.hddteacher.pages.start.reset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.CleanableEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    public ResetPasswordActivity target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        target.ivResetBack = Utils.findRequiredViewAsType(source, R.id.iv_reset_back, "field 'ivResetBack'", AppCompatImageView.class);
        target.tvResetTips = Utils.findRequiredViewAsType(source, R.id.tv_reset_tips, "field 'tvResetTips'", AppCompatTextView.class);
        // Stored as a plain View, so no type check is done for this ID.
        target.vRetrieveLayoutBg = Utils.findRequiredView(source, R.id.v_retrieve_layout_bg, "field 'vRetrieveLayoutBg'");
        target.edtResetInputPassword = Utils.findRequiredViewAsType(source, R.id.edt_reset_input_password, "field 'edtResetInputPassword'", CleanableEditText.class);
        target.chkResetShowOrHidePassword = Utils.findRequiredViewAsType(source, R.id.chk_reset_show_or_hide_password, "field 'chkResetShowOrHidePassword'", AppCompatCheckBox.class);
        target.llResetPasswordLayout = Utils.findRequiredViewAsType(source, R.id.ll_reset_password_layout, "field 'llResetPasswordLayout'", LinearLayout.class);
        target.edtResetInputPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_reset_input_password_again, "field 'edtResetInputPasswordAgain'", AppCompatEditText.class);
        target.chkResetShowOrHidePasswordAgain = Utils.findRequiredViewAsType(source, R.id.chk_reset_show_or_hide_password_again, "field 'chkResetShowOrHidePasswordAgain'", AppCompatCheckBox.class);
        target.llResetPasswordAgainLayout = Utils.findRequiredViewAsType(source, R.id.ll_reset_password_again_layout, "field 'llResetPasswordAgainLayout'", LinearLayout.class);
        target.btnResetDone = Utils.findRequiredViewAsType(source, R.id.btn_reset_done, "field 'btnResetDone'", AppCompatButton.class);
        target.sResetPlaceHolder = Utils.findRequiredViewAsType(source, R.id.s_reset_place_holder, "field 'sResetPlaceHolder'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is cleared here; a view field added to the
        // constructor also needs a matching line here.
        target.ivResetBack = null;
        target.tvResetTips = null;
        target.vRetrieveLayoutBg = null;
        target.edtResetInputPassword = null;
        target.chkResetShowOrHidePassword = null;
        target.llResetPasswordLayout = null;
        target.edtResetInputPasswordAgain = null;
        target.chkResetShowOrHidePasswordAgain = null;
        target.llResetPasswordAgainLayout = null;
        target.btnResetDone = null;
        target.sResetPlaceHolder = null;
    }
}
