package com.baidu.tts.chainofresponsibility.logger;

import android.util.Log;

/**
 * Stand-in for the vendor TTS SDK's logger (the SDK is not served by any registry): writes to
 * android.util.Log.
 */
public class LoggerProxy {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
