package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the vendor map SDK's circle (the SDK is not served by any registry): a centre and
 * a radius in metres.
 */
public final class Circle extends Overlay {
    private final LatLng center;
    private final int radius;

    Circle(LatLng center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }
}
