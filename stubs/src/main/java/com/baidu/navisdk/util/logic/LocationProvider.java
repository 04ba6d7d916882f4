package com.baidu.navisdk.util.logic;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the vendor navigation SDK's location provider (the SDK and its location source are not
 * served by any registry): the location source sets the current fix (null while there is none) and
 * the last known one.
 */
public class LocationProvider {
    private static final LocationProvider INSTANCE = new LocationProvider();

    public GeoPoint currentGeoPoint;
    public GeoPoint lastGeoPoint;

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public GeoPoint getCurrentGeoPoint() {
        return currentGeoPoint;
    }

    public GeoPoint getLastGeoPoint() {
        return lastGeoPoint;
    }
}
