package com.baidu.navisdk.util.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for the vendor navigation SDK's activity launcher (the SDK is not served by any registry).
 */
public class ActivityLauncher {
    /** Opens the system screen that grants this app write-settings access; the result comes back with requestCode. */
    public static void requestWriteSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
