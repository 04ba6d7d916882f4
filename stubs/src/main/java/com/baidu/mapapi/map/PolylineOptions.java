package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor map SDK's line options (the SDK is not served by any registry).
 */
public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(points);
    }
}
