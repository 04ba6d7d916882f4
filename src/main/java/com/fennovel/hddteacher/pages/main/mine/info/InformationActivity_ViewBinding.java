/*
 * Wires InformationActivity's avatar row, name text, arrow icon and four info rows to the views
 * under the given root, then clears them on unbind(). Each lookup uses Butter Knife's
 * required-type check, so a missing id or a view of the wrong type fails while binding. The quoted
 * field text only names the field in that error. The target field records the bound state: it is
 * set here, nulled by the first unbind(), and a second unbind() throws.
 */
package com.fennovel.hddteacher.pages.main.mine.info;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.BarButtonView;

import de.hdodenhof.circleimageview.CircleImageView;

public class InformationActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind(); the guard in unbind() relies on that.
   */
  public InformationActivity target;

  /**
   * Must run on the UI thread; the source view has to contain all eight ids, even the two the
   * activity never uses after binding.
   */
  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    // Fails with an error naming tvInformationName if the id is absent or is not an
    // AppCompatTextView.
    target.tvInformationName = Utils
        .findRequiredViewAsType(source, R.id.tv_information_name, "field 'tvInformationName'",
            AppCompatTextView.class);
    target.ivInformationGoRight = Utils
        .findRequiredViewAsType(source, R.id.iv_information_go_right, "field 'ivInformationGoRight'",
            AppCompatImageView.class);
    target.ivInformationAvatar = Utils
        .findRequiredViewAsType(source, R.id.iv_information_avatar, "field 'ivInformationAvatar'",
            CircleImageView.class);
    target.rlInformationAvatar = Utils
        .findRequiredViewAsType(source, R.id.rl_information_avatar, "field 'rlInformationAvatar'",
            RelativeLayout.class);
    target.bbvInformationName = Utils
        .findRequiredViewAsType(source, R.id.bbv_information_name, "field 'bbvInformationName'",
            BarButtonView.class);
    target.bbvInformationPhone = Utils
        .findRequiredViewAsType(source, R.id.bbv_information_phone, "field 'bbvInformationPhone'",
            BarButtonView.class);
    target.bbvInformationSchool = Utils
        .findRequiredViewAsType(source, R.id.bbv_information_school, "field 'bbvInformationSchool'",
            BarButtonView.class);
    target.bbvInformationSubject = Utils
        .findRequiredViewAsType(source, R.id.bbv_information_subject, "field "
            + "'bbvInformationSubject'", BarButtonView.class);
  }

  /**
   * An overriding subclass must call super to clear these fields.
   */
  @CallSuper
  @Override
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) {
      // A second unbind() throws rather than repeating the clearing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Releases the activity's references to every bound view.
    target.tvInformationName = null;
    target.ivInformationGoRight = null;
    target.ivInformationAvatar = null;
    target.rlInformationAvatar = null;
    target.bbvInformationName = null;
    target.bbvInformationPhone = null;
    target.bbvInformationSchool = null;
    target.bbvInformationSubject = null;
  }
}
