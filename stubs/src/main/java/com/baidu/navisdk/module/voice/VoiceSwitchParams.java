package com.baidu.navisdk.module.voice;

/**
 * Stand-in for the vendor navigation SDK's voice-switch request (the SDK is not served by any
 * registry). type: 0 normal, 1 "9999", 2 a plain pack, 3 full pack, 4 mixed, 5 Cantonese.
 */
public class VoiceSwitchParams {
    public int type;
    public String taskId;
    public boolean switchGlobal;
    public String voicePath;
    public String customPath;
    public String textPath;
    public String speechPath;

    @Override
    public String toString() {
        return "VoiceSwitchParams{type=" + type + ", taskId=" + taskId + ", switchGlobal=" + switchGlobal
                + ", voicePath=" + voicePath + ", customPath=" + customPath + ", textPath=" + textPath
                + ", speechPath=" + speechPath + "}";
    }
}
