package com.baidu.navisdk.framework;

import android.text.TextUtils;

/**
 * Stand-in for the vendor navigation SDK's bridge to the host's account (sign-in is not rebuilt): the host
 * stores the signed-in user's token in {@link #token}.
 */
public class LoginHelper {
    public static String token;

    public static String getToken(String defaultToken) {
        return TextUtils.isEmpty(token) ? defaultToken : token;
    }
}
