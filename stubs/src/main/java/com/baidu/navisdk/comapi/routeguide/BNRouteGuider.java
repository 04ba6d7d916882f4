package com.baidu.navisdk.comapi.routeguide;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor navigation SDK's route guider (the guidance engine is not rebuilt): keeps the
 * car point the engine last placed (0,0 before any), the browse status and the other-route requests;
 * answers route-info queries from {@link #routeInfo} (what the engine would know; tests put it there) and
 * keeps the voice task last set for guidance.
 */
public class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    public int carX;
    public int carY;
    public boolean browseStatus;
    /** Other-route calculations asked for. */
    public int otherRouteCalcs;
    /** Route info by query type. */
    public final Map<Integer, Bundle> routeInfo = new HashMap<>();
    public String specVoiceTaskId;
    public boolean specVoiceMix;
    /** 0: 16 kHz, 1: 24 kHz, -1: set without a sample rate. */
    public int specVoiceSampleRate = -1;

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    /** Fills the car point's coordinates; false while the engine has placed none. */
    public boolean getCarPoint(int[] x, int[] y) {
        if (carX == 0 && carY == 0) {
            return false;
        }
        x[0] = carX;
        y[0] = carY;
        return true;
    }

    public void calcOtherRoute(int type, int source) {
        otherRouteCalcs++;
    }

    public void setBrowseStatus(boolean browse) {
        browseStatus = browse;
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
