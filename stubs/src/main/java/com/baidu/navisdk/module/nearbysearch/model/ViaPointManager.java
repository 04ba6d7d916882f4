package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's via-point list (the SDK is not served by any registry): the
 * via points of the current route, in order, which the missing nearby search adds to.
 */
public enum ViaPointManager {
    INSTANCE;

    public final List<ViaPointItem> items = new ArrayList<>();

    public List<ViaPointItem> getViaPointList() {
        return items;
    }

    /** The held via point at the given item's place, or null. */
    public ViaPointItem findItem(ViaPointItem item) {
        for (ViaPointItem held : items) {
            GeoPoint point = held.mGeoPoint;
            if (point != null && point.equals(item.mGeoPoint)) {
                return held;
            }
        }
        return null;
    }
}
