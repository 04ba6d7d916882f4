package com.baidu.navisdk.util.jar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.framework.AppContextProvider;

/**
 * Stand-in for the vendor navigation SDK's resource access (the SDK is not served by any registry).
 * The SDK's resources (com.baidu.navisdk.R) are built into the app's, so they are the app context's.
 */
public class JarUtils {
    public static Resources getResources() {
        return AppContextProvider.getInstance().getContext().getResources();
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layoutId, root);
    }
}
