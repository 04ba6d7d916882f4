package com.baidu.navisdk.asr;

/**
 * Stand-in for the vendor navigation SDK's speech engine (the engine is not rebuilt): keeps the
 * voice wake-up switch last set.
 */
public class AsrEngine {
    private static final AsrEngine INSTANCE = new AsrEngine();

    public boolean wakeupEnabled;

    public static AsrEngine getInstance() {
        return INSTANCE;
    }

    public void setWakeupEnable(boolean enable) {
        wakeupEnabled = enable;
    }
}
