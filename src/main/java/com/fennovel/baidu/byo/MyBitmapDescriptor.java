/*
 * Wraps a Baidu BitmapDescriptor built from an Android resource id, so markers and route overlays
 * can take an icon.
 */
package com.fennovel.baidu.byo;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

public class MyBitmapDescriptor {

    public BitmapDescriptor descriptor;

    public MyBitmapDescriptor(int resId) {
        descriptor = BitmapDescriptorFactory.fromResource(resId);
    }
}
