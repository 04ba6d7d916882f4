package com.baidu.navisdk.framework;

import android.content.Context;

/**
 * Stand-in for the vendor navigation SDK's context holder (the SDK is not served by any registry). The
 * SDK's start-up, which is missing, stores the application context in {@link #context}.
 */
public class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    public Context context;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
