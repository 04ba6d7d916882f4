/*
 * Builds Baidu MarkerOptions through chained setters and keeps the MyLatLng position wrapper so
 * getPosition can return it.
 */
package com.fennovel.baidu.byo;

import com.baidu.mapapi.map.MarkerOptions;

public class MyMarkerOptions {
    public MarkerOptions markerOptions;
    public MyLatLng latLng;

    public MyMarkerOptions() {
        markerOptions = new MarkerOptions();
    }

    /**
     * The argument must not be null, since its latLng is read at once.
     */
    public MyMarkerOptions setPosition(MyLatLng latLng) {
        this.latLng = latLng;
        markerOptions.position(latLng.latLng);
        return this;
    }

    public MyLatLng getPosition() {
        return latLng;
    }

    /**
     * A null wrapper, or one without a descriptor, leaves the icon unset and still returns this
     * for chaining.
     */
    public MyMarkerOptions setIcon(MyBitmapDescriptor descriptor) {
        if (descriptor == null) {
            return this;
        }
        if (descriptor.descriptor == null) {
            return this;
        }
        markerOptions.icon(descriptor.descriptor);
        return this;
    }
}
