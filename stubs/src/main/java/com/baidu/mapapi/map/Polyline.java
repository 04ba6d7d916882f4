package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the vendor map SDK's line (the SDK is not served by any registry): its points.
 */
public final class Polyline extends Overlay {
    private final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
