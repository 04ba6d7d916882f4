package com.baidu.navisdk.util.common;

import android.util.Log;

import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's logger (the SDK is not served by any registry): writes to
 * android.util.Log. Callers guard their log lines with LOGGABLE, which is off unless set.
 */
public class LogUtil {
    public static boolean LOGGABLE = false;

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    /** One line for the list's size, then one line per element. */
    public static void printList(String tag, String method, String title, List<?> list) {
        e(tag, method + ": " + title + ", size=" + (list == null ? 0 : list.size()));
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                e(tag, method + ": [" + i + "] " + list.get(i));
            }
        }
    }
}
