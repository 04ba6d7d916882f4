package com.baidu.navisdk.util.common;

/**
 * Stand-in for the vendor navigation SDK's duration text (the SDK is not served by any registry):
 * days, hours and minutes, with at least one minute.
 */
public class TimeTextUtils {

    public enum Language {
        ZH
    }

    public static void formatDuration(int seconds, Language language, StringBuffer out) {
        int days = seconds / 86400;
        int hours = seconds % 86400 / 3600;
        int minutes = seconds % 3600 / 60;
        if (days > 0) {
            out.append(days).append("天");
        }
        if (hours > 0) {
            out.append(hours).append("小时");
        }
        if (minutes > 0 || (days == 0 && hours == 0)) {
            out.append(Math.max(minutes, 1)).append("分钟");
        }
    }
}
