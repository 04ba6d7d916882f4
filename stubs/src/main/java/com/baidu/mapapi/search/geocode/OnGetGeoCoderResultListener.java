package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the vendor map SDK's geocoding listener (the SDK is not served by any registry).
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
