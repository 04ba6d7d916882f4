package com.baidu.navisdk.util.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.baidu.navisdk.framework.AppContextProvider;

/**
 * Stand-in for the vendor navigation SDK's package helpers (the SDK is not served by any registry): the
 * host app's package, its version from the package manager, and the device id ("" when unknown).
 */
public class PackageUtils {
    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = info();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = info();
        return info == null ? 0 : info.versionCode;
    }

    public static String getCuid() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static PackageInfo info() {
        try {
            return context().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Context context() {
        return AppContextProvider.getInstance().getContext();
    }
}
