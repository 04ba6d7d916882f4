/*
 * Declares a class whose only member is a no-argument constructor.
 */
package com.fennovel.baidu.byo;

import com.baidu.mapapi.map.PolylineOptions;

public class MyPolylineOptions {

    public MyPolylineOptions() {
        new PolylineOptions();
    }
}
