package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the vendor map SDK's map status (the SDK is not served by any registry): the
 * point at the centre of the map and the zoom level.
 */
public final class MapStatus {
    public final LatLng target;
    /**
     * Only the target and the zoom are kept; the SDK's status also carries rotation and overlook
     * angles.
     */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
