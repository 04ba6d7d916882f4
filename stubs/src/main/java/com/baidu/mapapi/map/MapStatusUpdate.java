package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the vendor map SDK's status change (the SDK is not served by any registry): a new
 * target and/or zoom, a zoom step, or bounds to fit.
 */
public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.bounds = bounds;
    }

    /** The status after this change on a map of width x height pixels; the zoom is clamped. */
    MapStatus applyTo(MapStatus status, int width, int height) {
        LatLng newTarget = target != null ? target : status.target;
        float newZoom = Float.isNaN(zoom) ? status.zoom + zoomBy : zoom;
        if (bounds != null) {
            // the largest whole zoom at which the bounds fit, in Web Mercator with a world of 256
            // pixels at zoom 0; a single point gives the highest zoom
            double x = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double y = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
            double scale = Math.min(width / (256 * x), height / (256 * y));
            newTarget = bounds.getCenter();
            newZoom = (float) Math.floor(Math.log(scale) / Math.log(2));
        }
        return new MapStatus(newTarget, Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, newZoom)));
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }
}
