package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor navigation SDK's native engine bridge (the engine is not rebuilt). The
 * engine's configuration tables are held in {@link #configParams} by type: a read returns what was put
 * there.
 */
public class JNINaviManager {
    public static JNINaviManager sInstance = new JNINaviManager();

    public final Map<Integer, Bundle> configParams = new ConcurrentHashMap<>();

    /** Copies the table of the given type into out; false when the engine holds none. */
    public boolean getConfigParamFromEngine(int type, Bundle out) {
        Bundle params = configParams.get(type);
        if (params == null) {
            return false;
        }
        out.putAll(params);
        return true;
    }
}
