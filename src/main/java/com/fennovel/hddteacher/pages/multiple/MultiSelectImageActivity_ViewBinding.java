/*
 * Connects the image picker activity's view fields to views found by id under a source view, and
 * clears them again on unbind. The constructor fills every bound field. ButterKnife's
 * Utils.findRequired calls throw when a required view is missing or has the wrong type, so a
 * layout change that drops one of these ids fails at bind time. unbind nulls the same fields and
 * then refuses to run a second time.
 */
package com.fennovel.hddteacher.pages.multiple;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class MultiSelectImageActivity_ViewBinding implements Unbinder {
  public MultiSelectImageActivity target;

  @UiThread
  public MultiSelectImageActivity_ViewBinding(MultiSelectImageActivity target, View source) {
    this.target = target;

    target.tvMultipleImageBack = Utils.findRequiredViewAsType(source, R.id.tv_multiple_image_back, "field 'tvMultipleImageBack'", AppCompatImageView.class);
    target.tvMultipleImageFolder = Utils.findRequiredViewAsType(source, R.id.tv_multiple_image_folder, "field 'tvMultipleImageFolder'", AppCompatTextView.class);
    target.ivMultipleImageFolderIcon = Utils.findRequiredViewAsType(source, R.id.iv_multiple_image_folder_icon, "field 'ivMultipleImageFolderIcon'", AppCompatImageView.class);
    target.llMultipleImageFolder = Utils.findRequiredViewAsType(source, R.id.ll_multiple_image_folder, "field 'llMultipleImageFolder'", LinearLayout.class);
    target.btnMultipleImageConfirm = Utils.findRequiredViewAsType(source, R.id.btn_multiple_image_confirm, "field 'btnMultipleImageConfirm'", AppCompatButton.class);
    target.tvMultipleImagePreview = Utils.findRequiredViewAsType(source, R.id.tv_multiple_image_preview, "field 'tvMultipleImagePreview'", AppCompatTextView.class);
    target.rlMultipleImageBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_multiple_image_bottom_bar, "field 'rlMultipleImageBottomBar'", RelativeLayout.class);
    target.rvMultipleImageList = Utils.findRequiredViewAsType(source, R.id.rv_multiple_image_list, "field 'rvMultipleImageList'", RecyclerView.class);
    // The mask field is a plain View, so it is looked up without a type cast.
    target.vMultipleImageMask = Utils.findRequiredView(source, R.id.v_multiple_image_mask, "field 'vMultipleImageMask'");
    target.rvMultipleImageFolderList = Utils.findRequiredViewAsType(source, R.id.rv_multiple_image_folder_list, "field 'rvMultipleImageFolderList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectImageActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures that any later unbind call fails here instead of
    // touching released views.
    this.target = null;

    target.tvMultipleImageBack = null;
    target.tvMultipleImageFolder = null;
    target.ivMultipleImageFolderIcon = null;
    target.llMultipleImageFolder = null;
    target.btnMultipleImageConfirm = null;
    target.tvMultipleImagePreview = null;
    target.rlMultipleImageBottomBar = null;
    target.rvMultipleImageList = null;
    target.vMultipleImageMask = null;
    target.rvMultipleImageFolderList = null;
  }
}
