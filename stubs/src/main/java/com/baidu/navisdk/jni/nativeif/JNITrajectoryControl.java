package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import com.baidu.navisdk.util.common.Md5Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the vendor navigation SDK's native trajectory recorder (the engine is not rebuilt):
 * keeps each track in memory by its id with its start and end names and its recorded points. Signs
 * request parameters with an MD5 (the engine's own sign key is not known).
 */
public class JNITrajectoryControl {
    public static JNITrajectoryControl sInstance = new JNITrajectoryControl();

    public static class Track {
        public String startName;
        public String endName;
        public boolean ended;
        /** One {longitude, latitude, direction, speed, accuracy, time} per fix. */
        public final List<double[]> points = new ArrayList<>();
    }

    public final Map<String, Track> tracks = new LinkedHashMap<>();
    private String currentUUID;

    /** Starts a new track, which becomes the current one; returns 0. */
    public synchronized int startRecord(String startName, String endName, int type, boolean b) {
        Track track = new Track();
        track.startName = startName;
        track.endName = endName;
        currentUUID = UUID.randomUUID().toString();
        tracks.put(currentUUID, track);
        return 0;
    }

    /** Adds a fix to the current track; -1 when no track is being recorded. */
    public synchronized int recording(double longitude, double latitude, float direction, float speed,
            float accuracy, long time, int source) {
        Track track = tracks.get(currentUUID);
        if (track == null || track.ended) {
            return -1;
        }
        track.points.add(new double[] {longitude, latitude, direction, speed, accuracy, time});
        return 0;
    }

    /** Ends the current track, which stays the current one; -1 when none is being recorded. */
    public synchronized int endRecord(String endName, String s, int type, Bundle out) {
        Track track = tracks.get(currentUUID);
        if (track == null || track.ended) {
            return -1;
        }
        track.ended = true;
        track.endName = endName;
        return 0;
    }

    public synchronized String getCurrentUUID() {
        return currentUUID;
    }

    public synchronized void updateStartName(String uuid, String name) {
        Track track = tracks.get(uuid);
        if (track != null) {
            track.startName = name;
        }
    }

    public synchronized void updateEndName(String uuid, String name) {
        Track track = tracks.get(uuid);
        if (track != null) {
            track.endName = name;
        }
    }

    /** The sign of a request's parameters (see ParamSignUtils.buildSignSource). */
    public String getUrlParamsSign(String source) {
        return Md5Utils.md5(source);
    }
}
