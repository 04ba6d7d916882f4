package com.baidu.navisdk.framework.interfaces.voice;

/**
 * Stand-in for the vendor navigation SDK's voice-switch listener (the SDK is not served by any registry).
 */
public interface VoiceDownloadListener {
    void onSwitchStart(String taskId);

    void onSwitchResult(String taskId, boolean success);
}
