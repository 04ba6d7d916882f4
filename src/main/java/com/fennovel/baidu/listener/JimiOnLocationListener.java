package com.fennovel.baidu.listener;

import com.fennovel.baidu.byo.MyLatLng;

/**
 * Receives a located point together with its address.
 */
public interface JimiOnLocationListener {
    /**
     * 定位
     *
     * @param latLng
     * @param address
     */
    void onLocation(MyLatLng latLng, String address);
}
