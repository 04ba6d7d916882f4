package com.baidu.navisdk.model.datastruct;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the vendor navigation SDK's location fix (the SDK is not served by any registry):
 * degrees, direction in degrees, speed, accuracy in metres, time in milliseconds.
 */
public class LocationData {
    public double longitude;
    public double latitude;
    public float direction;
    public float speed;
    public float accuracy;
    public long time;

    public GeoPoint toGeoPoint() {
        GeoPoint point = new GeoPoint();
        point.setLongitudeE6((int) Math.round(longitude * 1e6));
        point.setLatitudeE6((int) Math.round(latitude * 1e6));
        return point;
    }
}
