package com.baidu.navisdk.module.nearbysearch.poisearch;

import android.os.Handler;

import com.baidu.navisdk.logic.ResultPack;
import com.baidu.navisdk.model.datastruct.ReverseGeoResult;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the vendor navigation SDK's search client (its search server cannot be had, and no
 * map data is held here). A reverse geocoding replies like the server does, asynchronously to the
 * handler with Message{what=1003, arg1=0, obj=ResultPack{data=ReverseGeoResult}}, with an empty name:
 * the place is unknown.
 */
public class PoiSearcher {
    public static void reverseGeocode(GeoPoint point, int type, int timeoutMs, Handler handler) {
        ReverseGeoResult result = new ReverseGeoResult();
        result.name = "";
        ResultPack pack = new ResultPack();
        pack.data = result;
        handler.obtainMessage(1003, 0, 0, pack).sendToTarget();
    }
}
