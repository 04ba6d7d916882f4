package com.baidu.navisdk.ui.util;

import android.os.SystemClock;

/**
 * Stand-in for the vendor navigation SDK's repeated-tap guard (the SDK is not served by any registry): a click
 * less than {@link #MIN_INTERVAL_MS} after the last one let through is too fast.
 */
public class ClickGuard {
    public static final long MIN_INTERVAL_MS = 500;
    private static long lastClick = -MIN_INTERVAL_MS;

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL_MS) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
