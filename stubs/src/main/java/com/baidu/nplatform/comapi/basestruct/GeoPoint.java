package com.baidu.nplatform.comapi.basestruct;

/**
 * Stand-in for the vendor navigation SDK's map point (the SDK is not served by any registry):
 * longitude and latitude in millionths of a degree; a point with either left at 0 is not valid.
 */
public class GeoPoint {
    private int longitudeE6;
    private int latitudeE6;

    public GeoPoint() {
    }

    /** y is the latitude and x the longitude, in degrees. */
    public GeoPoint(double y, double x) {
        latitudeE6 = (int) Math.round(y * 1e6);
        longitudeE6 = (int) Math.round(x * 1e6);
    }

    public double getX() {
        return longitudeE6 / 1e6;
    }

    public double getY() {
        return latitudeE6 / 1e6;
    }

    public void setLongitudeE6(int longitudeE6) {
        this.longitudeE6 = longitudeE6;
    }

    public void setLatitudeE6(int latitudeE6) {
        this.latitudeE6 = latitudeE6;
    }

    public boolean isValid() {
        return longitudeE6 != 0 && latitudeE6 != 0;
    }

    @Override
    public String toString() {
        return "GeoPoint[" + longitudeE6 + "," + latitudeE6 + "]";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GeoPoint && ((GeoPoint) o).longitudeE6 == longitudeE6
                && ((GeoPoint) o).latitudeE6 == latitudeE6;
    }

    @Override
    public int hashCode() {
        return 31 * longitudeE6 + latitudeE6;
    }
}
