package com.baidu.navisdk.framework;

/**
 * Stand-in for the vendor navigation SDK's bridge to the host's account and cloud settings (the SDK
 * is not served by any registry). The cloud-config fetch, which is missing, stores the driving-mode
 * JSON object in {@link #drivingModeCloudData}; it is null until then.
 */
public class LoginHelper {
    public static Object drivingModeCloudData;

    public static Object getDrivingModeCloudData() {
        return drivingModeCloudData;
    }
}
