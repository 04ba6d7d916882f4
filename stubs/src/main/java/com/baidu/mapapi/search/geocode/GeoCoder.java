package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the vendor map SDK's geocoder (the SDK is not served by any registry): hands the
 * look-up on to the platform's geocoder (see {@link SDKInitializer#lookUp}) and answers the
 * listener on the main thread, RESULT_NOT_FOUND when no place is found.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        String name = option.city == null ? option.address : option.city + " " + option.address;
        SDKInitializer.lookUp(name, null, 1, addresses -> {
            GeoCodeResult result = new GeoCodeResult();
            if (addresses.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.location = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
            }
            listener.onGetGeoCodeResult(result);
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        SDKInitializer.lookUp(null, new double[]{point.latitude, point.longitude}, 1, addresses -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            result.location = point;
            if (addresses.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.address = addresses.get(0).getAddressLine(0);
            }
            listener.onGetReverseGeoCodeResult(result);
        });
    }
}
