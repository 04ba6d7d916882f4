package com.fennovel.baidu.byo;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fennovel.baidu.listener.JimiGetGeoCodeResultListener;

/**
 * Wraps one GeoCoder and forwards its results to a single optional listener.
 */
public class MyGeoCoder implements OnGetGeoCoderResultListener {

    public GeoCoder geoCoder;

    public MyGeoCoder() {
        // The field is always null at this point, so a new GeoCoder is always created.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(this);
        }
    }

    public JimiGetGeoCodeResultListener listener;

    /**
     * Looks an address in a city up; the point comes to the listener's onGeoCode.
     */
    public void geoCode(String city, String address) {
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    /**
     * Looks the address at a point up; it comes to the listener's onReverseGeoCode.
     */
    public void reverseGeoCode(MyLatLng latLng) {
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng.latLng));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // With no listener set, results are dropped.
        if (listener == null) {
            return;
        }
        // Only the location is kept from a forward geocode result; a failed look-up has none and
        // reaches the listener as null.
        MyLatLng latLng = geoCodeResult.getLocation() == null ? null : new MyLatLng(geoCodeResult.getLocation());
        listener.onGeoCode(latLng);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (listener == null) {
            return;
        }
        // Reverse results also carry the address string on the returned point; a failed look-up
        // without a location reaches the listener as null.
        if (reverseGeoCodeResult.getLocation() == null) {
            listener.onReverseGeoCode(null);
            return;
        }
        MyLatLng latLng = new MyLatLng(reverseGeoCodeResult.getLocation());
        latLng.address = reverseGeoCodeResult.getAddress();
        listener.onReverseGeoCode(latLng);
    }
}
