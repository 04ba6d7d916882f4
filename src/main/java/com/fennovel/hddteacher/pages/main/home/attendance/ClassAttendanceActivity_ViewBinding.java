/*
 * Connects ClassAttendanceActivity's nine view fields to its layout. The constructor looks up each
 * view by id in the given root and casts it to the field's type, and ButterKnife's
 * findRequiredViewAsType throws when a view is missing, naming the field in the message. unbind
 * undoes this by setting every field to null. It drops its own reference to the activity first, so
 * a second unbind throws instead of clearing again.
 */
package com.fennovel.hddteacher.pages.main.home.attendance;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fennovel.hddteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Keeps the activity whose fields were filled, and becomes null once unbind has run. unbind
   * checks this to detect a repeated call.
   */
  public ClassAttendanceActivity target;

  @UiThread
  public ClassAttendanceActivity_ViewBinding(ClassAttendanceActivity target, View source) {
    this.target = target;

    target.ivClassAttendanceBack = Utils.findRequiredViewAsType(source, R.id.iv_class_attendance_back, "field 'ivClassAttendanceBack'", AppCompatImageView.class);
    target.tvClassAttendanceClass = Utils.findRequiredViewAsType(source, R.id.tv_class_attendance_class, "field 'tvClassAttendanceClass'", AppCompatTextView.class);
    target.ivClassAttendanceChange = Utils.findRequiredViewAsType(source, R.id.iv_class_attendance_change, "field 'ivClassAttendanceChange'", AppCompatImageView.class);
    target.ivClassAttendanceSearch = Utils.findRequiredViewAsType(source, R.id.iv_class_attendance_search, "field 'ivClassAttendanceSearch'", AppCompatImageView.class);
    target.tlClassAttendanceDay = Utils.findRequiredViewAsType(source, R.id.tl_class_attendance_day, "field 'tlClassAttendanceDay'", TabLayout.class);
    target.ckbClassAttendanceCheck = Utils.findRequiredViewAsType(source, R.id.ckb_class_attendance_check, "field 'ckbClassAttendanceCheck'", AppCompatCheckBox.class);
    target.rlClassAttendanceAbnormal = Utils.findRequiredViewAsType(source, R.id.rl_class_attendance_abnormal, "field 'rlClassAttendanceAbnormal'", RelativeLayout.class);
    target.rvClassAttendanceList = Utils.findRequiredViewAsType(source, R.id.rv_class_attendance_list, "field 'rvClassAttendanceList'", RecyclerView.class);
    target.srlClassAttendanceRefresh = Utils.findRequiredViewAsType(source, R.id.srl_class_attendance_refresh, "field 'srlClassAttendanceRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAttendanceActivity target = this.target;
    // A second call finds target already cleared and fails here, so the fields are reset only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassAttendanceBack = null;
    target.tvClassAttendanceClass = null;
    target.ivClassAttendanceChange = null;
    target.ivClassAttendanceSearch = null;
    target.tlClassAttendanceDay = null;
    target.ckbClassAttendanceCheck = null;
    target.rlClassAttendanceAbnormal = null;
    target.rvClassAttendanceList = null;
    target.srlClassAttendanceRefresh = null;
  }
}
