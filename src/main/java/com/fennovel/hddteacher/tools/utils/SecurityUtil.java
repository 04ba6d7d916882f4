/*
 * Hashes text to lowercase hex MD5, and signs requests by hashing their parameters joined in name
 * order; signParams relies on md5 for its last step.
 */
package com.fennovel.hddteacher.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Password hashing and request signing.
 */
public class SecurityUtil {

    /** Lowercase hex MD5 of the UTF-8 bytes (the form the server stores passwords in). */
    public static String md5(String text) {
        try {
            // A null text throws here, since getBytes is called on it.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the byte into its unsigned value, so "%02x" always
                // writes two digits: byte -1 becomes "ff" and byte 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this path is not expected; it
            // turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** The request signature: md5 of the parameters as name=value pairs, sorted by name, joined by '&'. */
    public static String signParams(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        // The TreeMap copy sorts by key in natural string order, so callers can pass a map in any
        // order: {b=2, a=1} is joined as "a=1&b=2" and then hashed.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (joined.length() > 0) joined.append('&');
            // Names and values are appended raw, without escaping, and a null value is written as
            // "null".
            joined.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(joined.toString());
    }
}
