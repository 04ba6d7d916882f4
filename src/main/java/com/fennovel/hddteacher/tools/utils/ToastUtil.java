/*
 * init must run once before any toast, to store the application context that both show methods
 * use. A call from any other thread is re-posted to the main looper, where the same method shows
 * the toast.
 */
package com.fennovel.hddteacher.tools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts on the application context, shown on the main thread whichever thread asks.
 */
public class ToastUtil {

    private static Context context;

    public static void init(Context context) {
        // Keeping the application context, not the one passed in, means this static field never
        // holds an activity.
        ToastUtil.context = context.getApplicationContext();
    }

    public static void showShortToast(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            // The re-posted call runs the same method again; on the main thread it takes the first
            // branch.
            new Handler(Looper.getMainLooper()).post(() -> showShortToast(message));
        }
    }

    public static void showResToast(@StringRes int resId) {
        // The string is resolved on the calling thread, before any hop to the main thread.
        showShortToast(context.getString(resId));
    }
}
