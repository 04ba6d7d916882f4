/*
 * Activity helpers that work over Utils.activities. A start goes through the last activity that is
 * not finishing, and finishing walks the whole collection.
 */
package com.fennovel.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts and finishes activities from anywhere, also from a worker thread or with no activity at
 * hand: a start goes through the top activity, or through the application as a new task.
 */
public final class ActivityUtils {

    public static void startActivity(Class<? extends Activity> cls) {
        // The intent is built on the application context; the context that actually starts it is
        // chosen below.
        startActivity(new Intent(Utils.getApp(), cls));
    }

    public static void startActivity(Intent intent) {
        Context context = topActivity();
        if (context == null) {
            context = Utils.getApp();
            // Android requires a new task when an activity is started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes every live activity that is not a {@code cls}.
     */
    public static void finishOtherActivities(Class<? extends Activity> cls) {
        for (Activity activity : Utils.activities) {
            // The class has to match exactly, so subclasses of cls are finished too.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity.
     */
    public static void exitApp() {
        for (Activity activity : Utils.activities) {
            // Only calls finish on each activity; nothing else is ended here.
            activity.finish();
        }
    }

    private static Activity topActivity() {
        // The last activity in iteration order that is not finishing wins; the result is null when
        // every activity is finishing or none exists.
        Activity top = null;
        for (Activity activity : Utils.activities) {
            if (!activity.isFinishing()) {
                top = activity;
            }
        }
        return top;
    }
}
