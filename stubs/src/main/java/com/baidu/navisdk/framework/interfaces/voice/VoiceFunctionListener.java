package com.baidu.navisdk.framework.interfaces.voice;

import com.baidu.navisdk.module.voice.VoiceSwitchParams;

/**
 * Stand-in for the vendor navigation SDK's TTS functions (the SDK is not served by any registry): the
 * host's speech engine implements them and hands them in (VoiceManager.setTTSFuncListener).
 */
public interface VoiceFunctionListener {
    boolean isGlobalVoiceExist();

    boolean onLoadCustom(VoiceSwitchParams params);

    boolean onFreeCustom(VoiceSwitchParams params);

    boolean isCanSwitchVoice();

    boolean isLoadedEnglish();

    boolean onVoiceDataSwitch(VoiceSwitchParams params);

    boolean onVoiceDataSwitchSync(VoiceSwitchParams params);

    long getDomainSampleRate(String path);

    long getSpeechSampleRate(String path);

    String getNormalVoicePath();
}
