package com.baidu.navisdk.util.statistic.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's core statistics (an analytics service, not rebuilt): each
 * record is kept in memory as "session,route,action,netMode,extra", each voice event as
 * "voice,event,source,vehicleType"; nothing is uploaded.
 */
public class CoreStatistics {
    private static final CoreStatistics INSTANCE = new CoreStatistics();

    public final List<String> records = new ArrayList<>();
    public final List<String> events = new ArrayList<>();

    public static CoreStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String sessionId, String routeId, String action, String netMode, String extra) {
        records.add(sessionId + "," + routeId + "," + action + "," + netMode + "," + extra);
    }

    public synchronized void addVoiceEvent(String event, String source, int vehicleType) {
        events.add("voice," + event + "," + source + "," + vehicleType);
    }
}
