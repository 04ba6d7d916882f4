package com.baidu.navisdk.framework.interfaces.voice;

/**
 * Stand-in for the vendor navigation SDK's voice-pack share entry (the SDK is not served by any
 * registry): the pack's task id and the title to share.
 */
public class VoiceShareItem {
    public final String taskId;
    public final String title;

    public VoiceShareItem(String taskId, String title) {
        this.taskId = taskId;
        this.title = title;
    }
}
