/*
 * Binds attendance records into adapter_class_attendance rows, each with a type icon, the student
 * name and an alarm-type and time line. Row clicks are forwarded to an optional
 * IOnItemClickListener set by the screen.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.AttendanceBean;
import com.fennovel.hddteacher.tools.NonFastClickListener;

import org.jetbrains.annotations.NotNull;

public class AttendanceRecyclerAdapter extends BaseQuickAdapter<AttendanceBean, BaseViewHolder> {


    public interface IOnItemClickListener {
        void onItemClick(AttendanceBean item);
    }

    /**
     * This is null until setOnItemClickListener is called. It is read at click time, so a listener
     * set after binding still receives clicks.
     */
    public IOnItemClickListener itemClickListener;

    public void setOnItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AttendanceRecyclerAdapter() {
        super(R.layout.adapter_class_attendance);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AttendanceBean item) {
        AppCompatImageView ivIcon = helper.getView(R.id.iv_class_attendance_reason);
        // Maps the same four type strings as the detail adapter to list icons. An unlisted type
        // falls to the abnormal icon, and a null type throws NullPointerException.
        switch (item.getType()) {
            case "\u6b63\u5e38":
                ivIcon.setImageResource(R.drawable.icon_list_normal);
                break;
            case "\u7f3a\u52e4":
                ivIcon.setImageResource(R.drawable.icon_list_absenteeism);
                break;
            case "\u8fdf\u5230":
                ivIcon.setImageResource(R.drawable.icon_list_late);
                break;
            case "\u65e9\u9000":
                ivIcon.setImageResource(R.drawable.icon_list_leave_early);
                break;
            default:
                ivIcon.setImageResource(R.drawable.icon_list_abnormal);
                break;

        }
        helper.setText(R.id.tv_class_attendance_name, item.getStudentName());
        // The alarm type and the time share one text view, separated by three spaces.
        helper.setText(R.id.tv_class_attendance_content, String.format("%s   %s", item.getAlarmType(), item.getHourMinute()));

        // Each bind replaces the previous listener, so a recycled row reports the item it was last
        // bound to.
        helper.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }
}
