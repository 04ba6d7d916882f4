package com.baidu.navisdk.framework;

import android.text.TextUtils;

/**
 * Stand-in for the vendor navigation SDK's bridge to the host's account and cloud settings (the SDK
 * is not served by any registry; sign-in is not rebuilt). The host stores the signed-in user's token in
 * {@link #token}; the cloud-config fetch, which is missing, stores the driving-mode JSON object in
 * {@link #drivingModeCloudData}; both are null until then.
 */
public class LoginHelper {
    public static Object drivingModeCloudData;
    public static String token;

    public static Object getDrivingModeCloudData() {
        return drivingModeCloudData;
    }

    public static String getToken(String defaultToken) {
        return TextUtils.isEmpty(token) ? defaultToken : token;
    }
}
