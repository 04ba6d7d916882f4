package com.baidu.navisdk.util.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the vendor navigation SDK's date helpers (the SDK is not served by any registry).
 */
public class DateUtils {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getWeekDayText(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
