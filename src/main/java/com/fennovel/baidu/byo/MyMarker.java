/*
 * Wraps a Baidu Marker, which must be assigned before any method runs, and forwards position,
 * removal, z-order and visibility to it.
 */
package com.fennovel.baidu.byo;

import com.baidu.mapapi.map.Marker;

public class MyMarker {
    public Marker marker;

    /**
     * The position changes only when the icon and its bitmap both exist; otherwise the call does
     * nothing.
     */
    public void updatePosition(MyLatLng latLng) {
        if (marker.getIcon() == null) {
            return;
        }
        if (marker.getIcon().getBitmap() == null) {
            return;
        }
        marker.setPosition(latLng.latLng);
    }

    public void remove() {
        marker.remove();
    }

    public void raise() {
        marker.setZIndex(1);
    }

    public boolean isVisible() {
        return marker.isVisible();
    }

    public void setVisible(boolean coverVisible) {
        marker.setVisible(coverVisible);
    }
}
