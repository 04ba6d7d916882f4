/*
 * Formats times for light navigation: formatDuration writes a seconds count as Chinese text
 * through TimeTextUtils. getArriveTimeText turns remaining seconds into an arrival clock time with
 * a prefix, choosing a string resource for the same day, tomorrow, the day after, or a weekday
 * name. getDayDiff supplies the calendar-day count that picks between those.
 */
package com.baidu.navisdk.module.lightnav.utils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.util.ResourceUtils;
import com.baidu.navisdk.util.common.DateUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.TimeTextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class LightNaviTimeUtils {

    public static String formatDuration(int secondTimes) {
        StringBuffer buffer = new StringBuffer();
        TimeTextUtils.formatDuration(secondTimes, TimeTextUtils.Language.ZH, buffer);
        return buffer.toString();
    }

    public static String getArriveTimeText(int remain) {
            long startTime = System.currentTimeMillis();
            final Date currentTime = new Date(startTime);
            // remain is in seconds; multiplying by 1000L makes the product long, so large values
            // do not overflow int. Example: remain 5400 at 22:00 gives 23:30.
            Date arriveTime = new Date(startTime + remain * 1000L);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            String strArriveTime = dateFormat.format(arriveTime);//当前剩余时间对应的到达时间
            String strRet = "";
            GregorianCalendar gc_1 = new GregorianCalendar();
            gc_1.setTime(currentTime);
            GregorianCalendar gc_2 = new GregorianCalendar();
            gc_2.setTime(arriveTime);
            // Example: at 23:00 with remain 7200 the arrival is 01:00 on the next date, so the day
            // of month differs and getDayDiff returns 1, choosing the tomorrow text.
            boolean bIsToday = (gc_1.get(GregorianCalendar.DAY_OF_MONTH) == gc_2.get(GregorianCalendar.DAY_OF_MONTH));
            if (bIsToday) {
                strRet = String.format(ResourceUtils.getString(R.string.nsdk_string_rg_arrive_time), strArriveTime);
            } else {
                int iDiff = getDayDiff(currentTime, arriveTime);
                if (iDiff == 1) {
                    strRet = String.format(ResourceUtils
                            .getString(R.string.nsdk_string_rg_arrive_time_at_tomorrow), strArriveTime);
                } else if (iDiff == 2) {
                    strRet = String.format(ResourceUtils
                            .getString(R.string.nsdk_string_rg_arrive_time_at_after_tomorrow), strArriveTime);
                } else if (iDiff > 2) {
                    // Three or more days ahead shows the weekday name instead of a relative day
                    // word.
                    String strWeekDate = DateUtils.getWeekDayText(arriveTime);
                    strRet = String.format(ResourceUtils
                            .getString(R.string.nsdk_string_rg_arrive_time_at_week_day), strWeekDate, strArriveTime);
                } else {
                    // Reached when the dates differ but the rounded day count is 0 or negative, as
                    // with a negative remain; uses the same-day wording.
                    strRet = String.format(ResourceUtils
                            .getString(R.string.nsdk_string_rg_arrive_time), strArriveTime);
                }
            }
            // The prefix resource is put in front of the text from every branch.
            return ResourceUtils.getString(R.string.nsdk_string_rg_arrive_time_prefix) + strRet;
    }

    /**
     * Counts calendar-day boundaries, not 24-hour spans: 23:30 to 00:30 the next day gives 1,
     * though only an hour apart. If parsing fails, diff keeps the raw millisecond gap and the
     * result counts 24-hour spans. The count is rounded, since a day across a daylight-saving
     * change lasts 23 or 25 hours.
     */
    public static int getDayDiff(Date currentTime, Date arriveTime) {

        long diff = arriveTime.getTime() - currentTime.getTime();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 只保留年月日，去掉时分秒
            Date now = sdf.parse(sdf.format(currentTime));
            Date targetDate = sdf.parse(sdf.format(arriveTime));
            diff = targetDate.getTime() - now.getTime(); // 相差毫秒数
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                e.printStackTrace();
            }
        }

        return (int) Math.round(diff / (1000 * 60 * 60 * 24.0));    //转换为天

    }
}
