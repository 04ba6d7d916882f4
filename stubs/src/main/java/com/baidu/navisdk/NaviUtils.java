package com.baidu.navisdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.module.page.PageJumpManager;

/**
 * Stand-in for the vendor navigation SDK's host helpers (the SDK is not served by any registry).
 */
public class NaviUtils {
    /** The stand-in has no map data, so the current city is unknown: null. */
    public static String getCurrentCityCode() {
        return null;
    }

    /** Opens the system settings screen of the given action for this app. */
    public static void startSettingsAction(String action) {
        Context context = AppContextProvider.getInstance().getContext();
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens an SDK module (3 = navigation settings) through the host's page jump listener. */
    public static void enterModule(int module) {
        PageJumpManager.getInstance().jumpTo(module, null);
    }
}
