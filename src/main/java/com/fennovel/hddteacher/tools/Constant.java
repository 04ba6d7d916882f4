/*
 * Holds the keys pages use for intent extras, such as the image count and image list passed
 * between ProfilePictureHelper and the image picker; each key is built once, when the class loads,
 * by prefixing its bare name through buildKey.
 */
package com.fennovel.hddteacher.tools;

public class Constant {
    /**
     * Sender and receiver must read the same constant; every bare name here differs, so a new key
     * reusing one of them would share that extra.
     */
    public static final String clause                   = buildKey("clause");
    public static final String resetPassword            = buildKey("resetPassword");
    public static final String isHomework               = buildKey("isHomework");
    public static final String noticeId                 = buildKey("noticeId");
    public static final String phone                    = buildKey("phone");
    public static final String verificationCode         = buildKey("verificationCode");
    public static final String preview                  = buildKey("preview");
    public static final String multiImages              = buildKey("multiImages");
    public static final String maxCount                 = buildKey("maxCount");
    public static final String selectPosition           = buildKey("selectPosition");
    public static final String isConfirm                = buildKey("isConfirm");
    public static final String className                = buildKey("className");
    public static final String classId                  = buildKey("classId");
    public static final String students                 = buildKey("students");
    public static final String studentId                = buildKey("studentId");
    public static final String studentsNumber           = buildKey("studentsNumber");
    public static final String imei                     = buildKey("imei");
    public static final String allSelected              = buildKey("allSelected");

    /**
     * Prefixes a bare key, e.g. "phone" becomes "com.fennovel.qgteacher.phone". Changing the prefix
     * changes every key at once.
     */
    public static String buildKey(String key) {
        return "com.fennovel.qgteacher." + key;
    }
}
