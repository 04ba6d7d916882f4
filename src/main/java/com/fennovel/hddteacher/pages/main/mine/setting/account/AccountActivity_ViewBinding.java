/*
 * Connects AccountActivity's two view fields to the views in its layout and clears them again. The
 * constructor finds each view by id in source, checks its type and assigns it to the target.
 * unbind drops those links so the activity no longer holds the views.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class AccountActivity_ViewBinding implements Unbinder {
  public AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", AppCompatTextView.class);
    target.btnAccountButton = Utils.findRequiredViewAsType(source, R.id.btn_account_button, "field 'btnAccountButton'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind call fails here, because target is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountPhone = null;
    target.btnAccountButton = null;
  }
}
