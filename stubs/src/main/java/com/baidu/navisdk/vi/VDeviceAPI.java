package com.baidu.navisdk.vi;

import android.os.Build;

/**
 * Stand-in for the vendor navigation SDK's device info (the SDK is not served by any registry): from
 * android.os.Build.
 */
public class VDeviceAPI {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }
}
