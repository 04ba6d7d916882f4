package com.baidu.navisdk.util.statistic.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's core statistics (an analytics service, not rebuilt): each
 * event is kept in memory as "voice,event,source,vehicleType" and never uploaded.
 */
public class CoreStatistics {
    private static final CoreStatistics INSTANCE = new CoreStatistics();

    public final List<String> events = new ArrayList<>();

    public static CoreStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized void addVoiceEvent(String event, String source, int vehicleType) {
        events.add("voice," + event + "," + source + "," + vehicleType);
    }
}
