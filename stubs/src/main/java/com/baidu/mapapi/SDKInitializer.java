package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the vendor map SDK's initializer (the SDK is not served by any registry). The real
 * one loads the native map engine and checks the API key; the map stand-ins need no set-up, so
 * this does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
