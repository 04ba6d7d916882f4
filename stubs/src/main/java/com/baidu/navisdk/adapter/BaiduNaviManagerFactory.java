package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.framework.AppContextProvider;

import java.io.File;

/**
 * Stand-in for the vendor navigation SDK's entry point (the SDK is not served by any registry; its
 * engine and voice are not rebuilt). init() hands the application context to the SDK pieces
 * ({@link AppContextProvider}) and reports start, then success on the main thread. initTTS() makes
 * the voice's working folder under the given root (when there is one); it speaks nothing.
 */
public final class BaiduNaviManagerFactory {
    /**
     * This stub always succeeds, never calling initFailed or onAuthResult; the real SDK checks the
     * app key and reports through onAuthResult.
     */
    private static final IBaiduNaviManager NAVI_MANAGER = (context, sdcardRootPath, appFolderName, listener) -> {
        AppContextProvider.getInstance().context = context.getApplicationContext();
        listener.initStart();
        new Handler(Looper.getMainLooper()).post(listener::initSuccess);
    };

    private static final IBNTTSManager TTS_MANAGER = (context, sdcardRootPath, appFolderName, appId) -> {
        if (sdcardRootPath != null) {
            new File(sdcardRootPath, appFolderName).mkdirs();
        }
    };

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS_MANAGER;
    }
}
