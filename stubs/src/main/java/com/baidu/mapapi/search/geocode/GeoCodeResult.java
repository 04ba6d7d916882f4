package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the vendor map SDK's geocoding result (the SDK is not served by any registry): the
 * place's position, null when not found.
 */
public class GeoCodeResult extends SearchResult {
    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
