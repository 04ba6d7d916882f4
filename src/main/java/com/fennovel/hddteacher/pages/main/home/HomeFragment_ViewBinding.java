/*
 * Connects HomeFragment's view fields to views in the inflated layout and later clears them. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws if the view is
 * missing or of another type. It also keeps the fragment, so unbind can null the same fields. Each
 * binding can be unbound only once.
 */
package com.fennovel.hddteacher.pages.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it to mark this binding as used up.
   */
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.ivHomeBanner = Utils.findRequiredViewAsType(source, R.id.iv_home_banner, "field 'ivHomeBanner'", AppCompatImageView.class);
    target.tvHomeWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.tv_home_welcome_message, "field 'tvHomeWelcomeMessage'", AppCompatTextView.class);
    target.tvHomeDate = Utils.findRequiredViewAsType(source, R.id.tv_home_date, "field 'tvHomeDate'", AppCompatTextView.class);
    target.tvHomeHomework = Utils.findRequiredViewAsType(source, R.id.tv_home_homework, "field 'tvHomeHomework'", AppCompatTextView.class);
    target.tvHomeClassNotification = Utils.findRequiredViewAsType(source, R.id.tv_home_class_notification, "field 'tvHomeClassNotification'", AppCompatTextView.class);
    target.tvHomeClassSchedule = Utils.findRequiredViewAsType(source, R.id.tv_home_class_schedule, "field 'tvHomeClassSchedule'", AppCompatTextView.class);
    target.tvHomeAttendance = Utils.findRequiredViewAsType(source, R.id.tv_home_attendance, "field 'tvHomeAttendance'", AppCompatTextView.class);
    target.rvHomeClassList = Utils.findRequiredViewAsType(source, R.id.rv_home_class_list, "field 'rvHomeClassList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy once the view
    // is gone.
    target.ivHomeBanner = null;
    target.tvHomeWelcomeMessage = null;
    target.tvHomeDate = null;
    target.tvHomeHomework = null;
    target.tvHomeClassNotification = null;
    target.tvHomeClassSchedule = null;
    target.tvHomeAttendance = null;
    target.rvHomeClassList = null;
  }
}
