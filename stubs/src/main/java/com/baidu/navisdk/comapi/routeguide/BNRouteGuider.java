package com.baidu.navisdk.comapi.routeguide;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor navigation SDK's route guider (its native engine is not rebuilt): answers
 * route-info queries from {@link #routeInfo} (what the engine would know; tests put it there) and keeps
 * the voice task last set for guidance.
 */
public class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    /** Route info by query type. */
    public final Map<Integer, Bundle> routeInfo = new HashMap<>();
    public String specVoiceTaskId;
    public boolean specVoiceMix;
    /** 0: 16 kHz, 1: 24 kHz, -1: set without a sample rate. */
    public int specVoiceSampleRate = -1;

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    public boolean getRouteInfoInUniform(int type, Bundle out) {
        Bundle info = routeInfo.get(type);
        if (info != null) {
            out.putAll(info);
        }
        return info != null;
    }

    public void setSpecVoiceTaskId(String taskId, boolean isMix) {
        setSpecVoiceTaskIdWithSampleRate(taskId, isMix, -1);
    }

    public void setSpecVoiceTaskIdWithSampleRate(String taskId, boolean isMix, int sampleRate) {
        specVoiceTaskId = taskId;
        specVoiceMix = isMix;
        specVoiceSampleRate = sampleRate;
    }
}
