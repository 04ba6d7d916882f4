/*
 * Builds a position-indexed table of time titles from notice create times, for a list decoration
 * to read. setData clears and refills the table, and getTitle looks titles up by the index each
 * item had in the data list. The titles therefore line up with adapter positions only when the
 * adapter shows that same list in the same order.
 */
package com.fennovel.hddteacher.pages.adapter.decoration;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.tools.utils.DateUtil;

import java.util.List;

public class TimeHeadItemHelper {

    public Context context;
    public SparseArray<String> titles = new SparseArray<>();

    public TimeHeadItemHelper(Context context) {
        this.context = context;
    }

    public final void fillTitles(@NonNull List<HomeworkNoticeBean> data) {
        for (int i = 0; i < data.size(); i++) {
            String dateStr = data.get(i).getCreateTime();
            String hourMinute = DateUtil.convertDateFormat("yyyy-MM-dd HH:mm", "HH:mm", dateStr);
            String day = DateUtil.convertDateFormat("yyyy-MM-dd HH:mm", "yyyy-MM-dd", dateStr);
            // Dates are compared as yyyy-MM-dd strings: today shows just HH:mm, such as 09:30; the
            // two previous days prefix a localized word to the time; anything older keeps the full
            // createTime text.
            if (TextUtils.equals(day, DateUtil.formatNow("yyyy-MM-dd"))) {
                titles.put(i, hourMinute);
            } else if (TextUtils.equals(day, DateUtil.formatAfterDays("yyyy-MM-dd", -1))) {
                titles.put(i, context.getResources().getString(R.string.yesterday) + hourMinute);
            } else if (TextUtils.equals(day, DateUtil.formatAfterDays("yyyy-MM-dd", -2))) {
                titles.put(i, context.getResources().getString(R.string.day_before_yesterday) + hourMinute);
            } else {
                titles.put(i, dateStr);
            }


        }
    }

    public void setData(@NonNull List<HomeworkNoticeBean> data) {
        titles.clear();
        // Clearing first keeps titles from a longer earlier list from lingering at positions the
        // new list does not fill.
        fillTitles(data);
    }

    public String getTitle(int position) {
        if (position < 0 || position > titles.size()) {
            return "";
        }
        // A position with no stored title makes SparseArray.get return null, which
        // TextUtils.isEmpty turns into an empty string.
        return TextUtils.isEmpty(titles.get(position)) ? "" : titles.get(position);
    }
}
