package com.baidu.navisdk.framework.interfaces.voice;

/**
 * Stand-in for the vendor navigation SDK's voice-data callback (the SDK is not served by any registry):
 * told when the voice packs change.
 */
public interface VoiceDataCallback {
    void onVoiceDataChanged();
}
