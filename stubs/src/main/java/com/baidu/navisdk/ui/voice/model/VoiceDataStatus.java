package com.baidu.navisdk.ui.voice.model;

/**
 * Stand-in for the vendor navigation SDK's voice-pack data state (the SDK is not served by any
 * registry): status, and total and downloaded bytes.
 */
public class VoiceDataStatus {
    /** Partly downloaded: downloading, paused or waiting. */
    public static final int VOICE_DATA_DOWN_DOWNING = 1;
    public static final int VOICE_DATA_DOWN_END = 2;

    public int status;
    public long unTotalSize;
    public long unDwonloadSize;
}
