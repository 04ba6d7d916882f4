package com.baidu.navisdk.comapi.tts;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's TTS player (the speech engine is not rebuilt): keeps the
 * texts it is asked to speak, in order; stopping clears nothing already spoken.
 */
public class TTSPlayerControl {
    /** Whether the host's TTS engine has started (it sets this). */
    public static boolean initialized;
    public static final List<String> spoken = new ArrayList<>();

    public static boolean hasInitialized() {
        return initialized;
    }

    public static void stopVoiceTTSOutput() {
    }

    public static void playXDTTSText(String text, int type) {
        spoken.add(text);
    }
}
