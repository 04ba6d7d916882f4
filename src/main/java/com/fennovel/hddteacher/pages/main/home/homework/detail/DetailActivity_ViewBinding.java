/*
 * Binds DetailActivity's seven view fields to their views by id and clears them again. The
 * constructor looks up each id in the given root view and casts the result. unbind nulls the same
 * fields so the activity no longer holds those views.
 */
package com.fennovel.hddteacher.pages.main.home.homework.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.ImageListLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  public DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is of
    // another type, and the description string names the field in that message.
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", AppCompatTextView.class);
    target.tvDetailTeach = Utils.findRequiredViewAsType(source, R.id.tv_detail_teach, "field 'tvDetailTeach'", AppCompatTextView.class);
    target.tvDetailPublisher = Utils.findRequiredViewAsType(source, R.id.tv_detail_publisher, "field 'tvDetailPublisher'", AppCompatTextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", AppCompatTextView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", AppCompatTextView.class);
    target.illDetailList = Utils.findRequiredViewAsType(source, R.id.ill_detail_list, "field 'illDetailList'", ImageListLayout.class);
    target.tvDetailClass = Utils.findRequiredViewAsType(source, R.id.tv_detail_class, "field 'tvDetailClass'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second call finds null and throws instead of
    // clearing twice.
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailTitle = null;
    target.tvDetailTeach = null;
    target.tvDetailPublisher = null;
    target.tvDetailTime = null;
    target.tvDetailContent = null;
    target.illDetailList = null;
    target.tvDetailClass = null;
  }
}
