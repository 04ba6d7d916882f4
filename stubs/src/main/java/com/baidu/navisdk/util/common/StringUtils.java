package com.baidu.navisdk.util.common;

/**
 * Stand-in for the vendor navigation SDK's string helpers (the SDK is not served by any registry).
 */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
