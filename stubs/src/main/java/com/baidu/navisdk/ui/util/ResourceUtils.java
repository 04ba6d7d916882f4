package com.baidu.navisdk.ui.util;

import android.graphics.drawable.Drawable;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Stand-in for the vendor navigation SDK's resource helpers (the SDK is not served by any registry):
 * read the SDK's resources through JarUtils.
 */
public class ResourceUtils {
    public static String getString(int id) {
        return JarUtils.getResources().getString(id);
    }

    public static Drawable getDrawable(int id) {
        return JarUtils.getResources().getDrawable(id, null);
    }
}
