/*
 * Connects the activity's @BindView fields to views found under a given root view. The constructor
 * looks up every id and assigns the result to the matching field on the target, and unbind sets
 * those same fields back to null. findRequiredViewAsType fails when an id is missing or its view
 * has another class, so any layout change to these ids must keep the fields in step. unbind may
 * run only once, because a second call finds target already null and throws IllegalStateException.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.StatusBarPlaceholderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttendanceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks this binding as cleared.
     */
    public AttendanceDetailActivity target;

    @UiThread
    public AttendanceDetailActivity_ViewBinding(AttendanceDetailActivity target, View source) {
        this.target = target;

        // Each lookup carries its field name, which is used in the error message when the view is
        // missing or of the wrong class.
        target.ivAttendanceDetailBg = Utils.findRequiredViewAsType(source, R.id.iv_attendance_detail_bg, "field 'ivAttendanceDetailBg'", AppCompatImageView.class);
        target.sbpAttendanceDetailView = Utils.findRequiredViewAsType(source, R.id.sbp_attendance_detail_view, "field 'sbpAttendanceDetailView'", StatusBarPlaceholderView.class);
        target.ivAttendanceDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_attendance_detail_back, "field 'ivAttendanceDetailBack'", AppCompatImageView.class);
        target.tvAttendanceDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_title, "field 'tvAttendanceDetailTitle'", AppCompatTextView.class);
        target.ivAttendanceDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_attendance_detail_avatar, "field 'ivAttendanceDetailAvatar'", CircleImageView.class);
        target.tvAttendanceDetailName = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_name, "field 'tvAttendanceDetailName'", AppCompatTextView.class);
        target.tvAttendanceDetailClass = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_class, "field 'tvAttendanceDetailClass'", AppCompatTextView.class);
        target.tvAttendanceDetailContact = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_contact, "field 'tvAttendanceDetailContact'", AppCompatTextView.class);
        // The divider is bound as a plain View, so its lookup checks only that the view exists,
        // not its class.
        target.vAttendanceDetailDivider = Utils.findRequiredView(source, R.id.v_attendance_detail_divider, "field 'vAttendanceDetailDivider'");
        target.tvAttendanceDetailPosition = Utils.findRequiredViewAsType(source, R.id.tv_attendance_detail_position, "field 'tvAttendanceDetailPosition'", AppCompatTextView.class);
        target.tlAttendanceDetailDay = Utils.findRequiredViewAsType(source, R.id.tl_attendance_detail_day, "field 'tlAttendanceDetailDay'", TabLayout.class);
        target.rvAttendanceDetailList = Utils.findRequiredViewAsType(source, R.id.rv_attendance_detail_list, "field 'rvAttendanceDetailList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated unbind fails at the guard above
        // instead of running again.
        this.target = null;

        // Drops the activity's references to its views, so the views are not kept alive through
        // those fields after unbind.
        target.ivAttendanceDetailBg = null;
        target.sbpAttendanceDetailView = null;
        target.ivAttendanceDetailBack = null;
        target.tvAttendanceDetailTitle = null;
        target.ivAttendanceDetailAvatar = null;
        target.tvAttendanceDetailName = null;
        target.tvAttendanceDetailClass = null;
        target.tvAttendanceDetailContact = null;
        target.vAttendanceDetailDivider = null;
        target.tvAttendanceDetailPosition = null;
        target.tlAttendanceDetailDay = null;
        target.rvAttendanceDetailList = null;
    }
}
