package com.baidu.navisdk.ui.voice.model;

/**
 * Stand-in for the vendor navigation SDK's voice-pack info (the SDK is not served by any registry).
 */
public class VoiceInfo {
    public String taskId;
    public String name;

    @Override
    public String toString() {
        return "VoiceInfo{taskId=" + taskId + ", name=" + name + "}";
    }
}
