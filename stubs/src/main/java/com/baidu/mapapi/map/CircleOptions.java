package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the vendor map SDK's circle options (the SDK is not served by any registry); the
 * fill colour is taken but, with nothing drawn, not used.
 */
public final class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int fillColor;
    private int radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Circle(center, radius);
    }
}
