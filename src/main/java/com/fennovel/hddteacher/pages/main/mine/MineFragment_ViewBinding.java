/*
 * Wires MineFragment's view fields to the views under a given root view, and later clears them
 * again. The constructor looks up every view by its resource id with Butter Knife's required-type
 * lookup, which fails at once if an id is absent or the view has another type. The quoted field
 * text only serves to name the field in that failure. After construction, unbind() must be called
 * once to drop the references; a second call throws.
 */
package com.fennovel.hddteacher.pages.main.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.BarButtonView;
import com.fennovel.hddteacher.view.StatusBarPlaceholderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {

  /**
   * Holds the fragment whose fields were filled; unbind() sets it to null, and a null value marks
   * the bindings as already cleared.
   */
  public MineFragment target;

  /**
   * Runs on the UI thread with the fragment's inflated root as source; every lookup searches under
   * that root, so the layout must contain all thirteen ids.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The string names the field in the error thrown when R.id.iv_mine_top_bg is missing or is not
    // an AppCompatImageView; the same pattern repeats for each field below.
    target.ivMineTopBg = Utils
        .findRequiredViewAsType(source, R.id.iv_mine_top_bg, "field 'ivMineTopBg'",
            AppCompatImageView.class);
    target.sbpMinePlaceholderView = Utils
        .findRequiredViewAsType(source, R.id.sbp_mine_placeholder_view,
            "field 'sbpMinePlaceholderView'", StatusBarPlaceholderView.class);
    target.civMineProfilePhoto = Utils
        .findRequiredViewAsType(source, R.id.civ_mine_profile_photo, "field 'civMineProfilePhoto'",
            CircleImageView.class);
    target.civMineProfilePhotoFrame = Utils
        .findRequiredViewAsType(source, R.id.civ_mine_profile_photo_frame,
            "field 'civMineProfilePhotoFrame'", AppCompatImageView.class);
    target.tvMineName = Utils
        .findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'",
            AppCompatTextView.class);
    target.tvMineTeachFirst = Utils
        .findRequiredViewAsType(source, R.id.tv_mine_teach_first, "field 'tvMineTeachFirst'",
            AppCompatTextView.class);
    target.tvMineTeachSecond = Utils
        .findRequiredViewAsType(source, R.id.tv_mine_teach_second, "field 'tvMineTeachSecond'",
            AppCompatTextView.class);
    target.tvMineTeachThird = Utils
        .findRequiredViewAsType(source, R.id.tv_mine_teach_third, "field 'tvMineTeachThird'",
            AppCompatTextView.class);
    target.tvMineSchoolName = Utils
        .findRequiredViewAsType(source, R.id.tv_mine_school_name, "field 'tvMineSchoolName'",
            AppCompatTextView.class);
    target.clMineInfoLayout = Utils
        .findRequiredViewAsType(source, R.id.cl_mine_info_layout, "field 'clMineInfoLayout'",
            ConstraintLayout.class);
    target.bbvMineTeachClass = Utils
        .findRequiredViewAsType(source, R.id.bbv_mine_teach_class, "field 'bbvMineTeachClass'",
            BarButtonView.class);
    target.bbvMineAbout = Utils
        .findRequiredViewAsType(source, R.id.bbv_mine_about, "field 'bbvMineAbout'",
            BarButtonView.class);
    target.bbvMineSetting = Utils
        .findRequiredViewAsType(source, R.id.bbv_mine_setting, "field 'bbvMineSetting'",
            BarButtonView.class);
  }

  /**
   * Subclasses that override unbind() have to call super, or the fields below stay filled.
   */
  @CallSuper
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind(): once the target is null, the call throws instead of
    // silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so even if a later step fails the binding already
    // counts as unbound.
    this.target = null;

    // Nulling every bound field means the fragment no longer holds views from the layout it was
    // given.
    target.ivMineTopBg = null;
    target.sbpMinePlaceholderView = null;
    target.civMineProfilePhoto = null;
    target.civMineProfilePhotoFrame = null;
    target.tvMineName = null;
    target.tvMineTeachFirst = null;
    target.tvMineTeachSecond = null;
    target.tvMineTeachThird = null;
    target.tvMineSchoolName = null;
    target.clMineInfoLayout = null;
    target.bbvMineTeachClass = null;
    target.bbvMineAbout = null;
    target.bbvMineSetting = null;
  }
}
