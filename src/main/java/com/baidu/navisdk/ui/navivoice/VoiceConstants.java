package com.baidu.navisdk.ui.navivoice;

/**
 * Voice-pack settings shared by the voice pages; the SDK's cloud config sets them.
 */
public class VoiceConstants {
    /** The pack the cloud config makes the default; "INVALID" once it is handled. */
    public static String cloudDefaultTaskId;
    /** Task ids with this prefix are not the voice pages' business. */
    public static String ignoredTaskPrefix;
    /** A pack of this name is not listed among the downloads. */
    public static String FILTERED_VOICE;
}
