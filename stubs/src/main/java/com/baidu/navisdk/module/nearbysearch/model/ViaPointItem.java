package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the vendor navigation SDK's via point (the SDK is not served by any registry): a route
 * node of the via type, 1.
 */
public class ViaPointItem extends RoutePlanNode {
    public ViaPointItem(GeoPoint point) {
        super(point, 1, null, null);
    }
}
