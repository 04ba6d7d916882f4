/*
 * Starts the Baidu navigation SDK from an activity and, after the SDK reports success, its
 * text-to-speech engine, reporting events through an optional int-code listener. init stores the
 * activity and TTS app name before starting the SDK, because initTtsEngine reads both later
 * through NaviInitListener. Both SDK calls get the external storage root and the folder name navi.
 */
package com.fennovel.baidu.utils;

import android.app.Activity;
import android.os.Environment;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.fennovel.baidu.listener.JimiOnNaviErrorListener;

public class NaviManager {

    public JimiOnNaviErrorListener naviErrorListener;
    public Activity activity;
    public String ttsAppName;

    /**
     * Static accessors that NaviInitListener and NaviManagerHandler use to reach the listener and
     * start TTS.
     */
    public static JimiOnNaviErrorListener getNaviErrorListener(NaviManager naviManager) {
        return naviManager.naviErrorListener;
    }

    public static void initNavi(NaviManager naviManager) {
        naviManager.initTtsEngine();
    }

    public void setOnNaviErrorListener(JimiOnNaviErrorListener listener) {
        this.naviErrorListener = listener;
    }

    /**
     * Starts the navigation SDK; once it is up, NaviInitListener sets up text-to-speech.
     */
    public void init(Activity activity, String ttsAppName) {
        this.activity = activity;
        this.ttsAppName = ttsAppName;
        NaviInitListener naviInitListener = new NaviInitListener();
        naviInitListener.naviManager = this;
        BaiduNaviManagerFactory.getBaiduNaviManager().init(activity, getSdcardPath(), "navi", naviInitListener);
    }

    /**
     * Returns null when external storage is not mounted; that null is passed on to both SDK init
     * calls.
     */
    public final String getSdcardPath() {
        boolean state = Environment.getExternalStorageState().equalsIgnoreCase(
                Environment.MEDIA_MOUNTED);
        if (state) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return null;
        }
    }

    public final void initTtsEngine() {
        // 语音模块初始化
        BaiduNaviManagerFactory.getTTSManager().initTTS(activity.getApplicationContext(),
                getSdcardPath(), "navi",
                ttsAppName);
    }
}
