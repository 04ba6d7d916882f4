package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the vendor map SDK's route end point (the SDK is not served by any registry).
 */
public class PlanNode {
    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}
