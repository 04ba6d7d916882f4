package com.baidu.location;

/**
 * Stand-in for the vendor location SDK's fix (the SDK is not served by any registry): position,
 * accuracy radius in metres and address (null when unknown).
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
