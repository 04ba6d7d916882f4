package com.baidu.navisdk.comapi.routeplan.v2;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

/**
 * Stand-in for the vendor navigation SDK's route end points (the SDK is not served by any registry).
 */
public class RoutePlanNodes {
    public RoutePlanNode startNode;
    public RoutePlanNode endNode;
}
