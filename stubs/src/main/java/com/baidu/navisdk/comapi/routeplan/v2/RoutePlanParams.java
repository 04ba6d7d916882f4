package com.baidu.navisdk.comapi.routeplan.v2;

/**
 * Stand-in for the vendor navigation SDK's route plan parameters (the SDK is not served by any
 * registry): the planned route's nodes.
 */
public class RoutePlanParams {
    public RoutePlanNodes nodes;

    public RoutePlanNodes getNodes() {
        return nodes;
    }
}
