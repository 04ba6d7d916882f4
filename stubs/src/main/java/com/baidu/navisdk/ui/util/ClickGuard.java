package com.baidu.navisdk.ui.util;

import android.os.SystemClock;

/**
 * Stand-in for the vendor navigation SDK's double-tap guard (the SDK is not served by any registry).
 */
public class ClickGuard {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    /** True for a click within 500 ms of the last one let through, which callers then ignore. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
