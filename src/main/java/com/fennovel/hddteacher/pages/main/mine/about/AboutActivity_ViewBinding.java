/*
 * Wires AboutActivity's version text and its two clause rows to the views under the given root,
 * and clears them on unbind(). Each lookup fails at once if its id is missing or the view has
 * another type. The target reference doubles as the bound state: it is set in the constructor and
 * nulled by the first unbind(), and a second call throws.
 */
package com.fennovel.hddteacher.pages.main.mine.about;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.BarButtonView;

public class AboutActivity_ViewBinding implements Unbinder {

  public AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvAboutVersionText = Utils
        .findRequiredViewAsType(source, R.id.tv_about_version_text, "field 'tvAboutVersionText'",
            AppCompatTextView.class);
    // The concatenated string is only the field description used in the lookup's error message.
    target.bbvAboutUserAgreement = Utils
        .findRequiredViewAsType(source, R.id.bbv_about_user_agreement, "field "
            + "'bbvAboutUserAgreement'", BarButtonView.class);
    target.bbvAboutPrivacyPolicy = Utils
        .findRequiredViewAsType(source, R.id.bbv_about_privacy_policy, "field "
            + "'bbvAboutPrivacyPolicy'", BarButtonView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A repeated unbind() throws instead of nulling fields a second time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops the activity's references to its three bound views.
    target.tvAboutVersionText = null;
    target.bbvAboutUserAgreement = null;
    target.bbvAboutPrivacyPolicy = null;
  }
}
