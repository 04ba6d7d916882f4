package com.fennovel.baidu.listener;

import com.fennovel.baidu.byo.MyLatLng;

/**
 * Callbacks for forward and reverse geocoding results.
 */
public interface JimiGetGeoCodeResultListener {
    /**
     * 逆地理编码
     *
     * @param result
     */
    void onReverseGeoCode(MyLatLng result);

    /**
     * 地理编码
     *
     * @param result
     */
    void onGeoCode(MyLatLng result);
}
