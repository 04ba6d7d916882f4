/*
 * Binds attendance records into adapter_attendance_detail rows, showing the alarm type, the time
 * and a type label whose background is picked from the type text.
 */
package com.fennovel.hddteacher.pages.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.AttendanceBean;

import org.jetbrains.annotations.NotNull;

public class AttendanceDetailRecyclerAdapter extends BaseQuickAdapter<AttendanceBean, BaseViewHolder> {

    public AttendanceDetailRecyclerAdapter() {
        super(R.layout.adapter_attendance_detail);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AttendanceBean item) {
        helper.setText(R.id.tv_attendance_detail_content, item.getAlarmType())
                .setText(R.id.tv_attendance_detail_time, item.getHourMinute());
        AppCompatTextView tvType = helper.getView(R.id.tv_attendance_detail_type);
        // The label shows the type text itself, and the switch below only chooses its background.
        // getType() must not be null, because a switch on a null String throws
        // NullPointerException.
        tvType.setText(item.getType());
        switch (item.getType()) {
            case "\u6b63\u5e38":
                tvType.setBackgroundResource(R.drawable.attendance_detail_normal);
                break;
            case "\u8fdf\u5230":
                tvType.setBackgroundResource(R.drawable.attendance_detail_late);
                break;
            case "\u65e9\u9000":
                tvType.setBackgroundResource(R.drawable.attendance_detail_leave_early);
                break;
            case "\u7f3a\u52e4":
                tvType.setBackgroundResource(R.drawable.attendance_detail_absent);
                break;
            // Any type other than the four listed strings, including an empty one, gets the
            // abnormal background.
            default:
                tvType.setBackgroundResource(R.drawable.attendance_detail_abnormal);
                break;
        }
    }
}
