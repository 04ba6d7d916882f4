package com.baidu.navisdk.framework;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's link to its host program (sign-in and the host's pages are
 * not rebuilt): nobody is signed in unless a caller sets {@link #loggedIn}; pages asked for are kept in
 * {@link #launched}, not opened.
 */
public class LoginHelper {
    public static boolean loggedIn;
    /** Whether the host's engine takes a sample rate with the voice task. */
    public static boolean supportSampleRate;
    public static int voiceSwitchedCount;
    /** One "page:bundle" per launch request. */
    public static final List<String> launched = new ArrayList<>();

    public static boolean isLogin() {
        return loggedIn;
    }

    public static boolean isSupportSampleRate() {
        return supportSampleRate;
    }

    public static void onVoiceSwitched() {
        voiceSwitchedCount++;
    }

    public static void launch(int page, Bundle data) {
        launched.add(page + ":" + data);
    }
}
