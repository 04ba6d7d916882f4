package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the vendor map SDK's geocoding request (the SDK is not served by any registry).
 */
public class GeoCodeOption {
    String city;
    String address;

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
