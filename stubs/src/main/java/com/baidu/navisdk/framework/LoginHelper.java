package com.baidu.navisdk.framework;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's link to its host program: account, cloud settings and the host's
 * pages (the SDK is not served by any registry; sign-in and the host's pages are not rebuilt). Nobody is
 * signed in unless a caller sets {@link #loggedIn}; the host stores the signed-in user's token in
 * {@link #token}; the cloud-config fetch, which is missing, stores the driving-mode JSON object in
 * {@link #drivingModeCloudData}; pages asked for are kept in {@link #launched}, not opened.
 */
public class LoginHelper {
    public static Object drivingModeCloudData;
    public static String token;
    public static boolean loggedIn;
    /** Whether the host's engine takes a sample rate with the voice task. */
    public static boolean supportSampleRate;
    public static int voiceSwitchedCount;
    /** One "page:bundle" per launch request. */
    public static final List<String> launched = new ArrayList<>();

    public static Object getDrivingModeCloudData() {
        return drivingModeCloudData;
    }

    public static String getToken(String defaultToken) {
        return TextUtils.isEmpty(token) ? defaultToken : token;
    }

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
