package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the vendor map SDK's reverse geocoding result (the SDK is not served by any
 * registry): the asked position and its address, null when not found.
 */
public class ReverseGeoCodeResult extends SearchResult {
    LatLng location;
    String address;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
