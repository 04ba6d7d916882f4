/*
 * Checks phone numbers and passwords against fixed patterns, each of which must match the whole
 * text.
 */
package com.fennovel.hddteacher.tools.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    /** 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");

    public static boolean isPhoneNumber(String text) {
        // matches() needs the entire text to fit, so "13812345678x" fails; null is rejected before
        // any matching.
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isValidPassword(String text) {
        // "abc123" passes, while "abc 123", "abc!23" and any 17-character text fail.
        return text != null && PASSWORD.matcher(text).matches();
    }
}
