/*
 * Every getter returns its static field as last set, starting at the Java default: null, false or
 * 0.
 */
package com.baidu.navisdk.comapi.setting;

/**
 * Stand-in for the vendor navigation SDK's settings store (the SDK is not served by any registry): the
 * voice settings, kept in memory for the life of the process. Fields without a setter are set by the
 * SDK's other pages, which are missing (tests set them).
 */
public class BNSettingManager {
    public static String cloudDefaultTTSTaskId;
    public static boolean cloudDefaultTTSSwitched;
    public static boolean cloudDefaultTTSSwitchNotificationShow;
    public static String newGlobalVoiceTaskId;
    public static int voicePersonality;
    public static String voiceTaskId;
    public static boolean hasVoiceRecommendClicked;
    public static int voiceRecommendNotificationShowCnt;
    public static boolean voiceAutoUpdate;
    public static boolean autoSwitchJinShaTTS;
    public static String curPuTongHuaPersonaliseTaskAddress;

    public static String getCloudDefaultTTSTaskId() {
        return cloudDefaultTTSTaskId;
    }

    public static void setCloudDefaultTTSTaskId(String taskId) {
        cloudDefaultTTSTaskId = taskId;
    }

    public static boolean isCloudDefaultTTSSwitched() {
        return cloudDefaultTTSSwitched;
    }

    public static void setCloudDefaultTTSSwitched(boolean switched) {
        cloudDefaultTTSSwitched = switched;
    }

    public static void setCloudDefaultTTSSwitchNotificationShow(boolean show) {
        cloudDefaultTTSSwitchNotificationShow = show;
    }

    public static String getNewGlobalVoiceTaskId() {
        return newGlobalVoiceTaskId;
    }

    public static int getVoicePersonality() {
        return voicePersonality;
    }

    public static void setVoicePersonality(int personality) {
        voicePersonality = personality;
    }

    public static String getVoiceTaskId() {
        return voiceTaskId;
    }

    public static void setVoiceTaskId(String taskId) {
        voiceTaskId = taskId;
    }

    public static boolean getHasVoiceRecommendClicked() {
        return hasVoiceRecommendClicked;
    }

    public static int getVoiceRecommendNotificationShowCnt() {
        return voiceRecommendNotificationShowCnt;
    }

    public static void setIsVoiceAutoUpdate(boolean autoUpdate) {
        voiceAutoUpdate = autoUpdate;
    }

    public static void setAutoSwitchJinShaTTS(boolean autoSwitch) {
        autoSwitchJinShaTTS = autoSwitch;
    }

    public static String getCurPuTongHuaPersonaliseTaskAddress() {
        return curPuTongHuaPersonaliseTaskAddress;
    }
}
