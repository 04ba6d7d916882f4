/*
 * Binds PhotosPreviewActivity's pager and indicator fields to their views by id and clears them
 * again. The constructor throws if either id is absent or of another type, and unbind throws if it
 * is called a second time.
 */
package com.fennovel.hddteacher.pages.main.home.homework.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.CustomerIndicator;
import com.fennovel.hddteacher.view.PhotoViewPager;

public class PhotosPreviewActivity_ViewBinding implements Unbinder {
  public PhotosPreviewActivity target;

  @UiThread
  public PhotosPreviewActivity_ViewBinding(PhotosPreviewActivity target, View source) {
    this.target = target;

    target.vpPreviewImage = Utils.findRequiredViewAsType(source, R.id.vp_preview_image, "field 'vpPreviewImage'", PhotoViewPager.class);
    target.ciPreviewIndicator = Utils.findRequiredViewAsType(source, R.id.ci_preview_indicator, "field 'ciPreviewIndicator'", CustomerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first marks the binding as used, so any later call hits the exception below.
    PhotosPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPreviewImage = null;
    target.ciPreviewIndicator = null;
  }
}
