package com.baidu.navisdk.model.modelfactory;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

/**
 * Stand-in for the vendor navigation SDK's route plan model (the SDK is not served by any registry):
 * the destination and the ids of the current route, which the missing route planning sets.
 */
public class RoutePlanModel {
    public RoutePlanNode endNode;
    public String sessionId;
    public String routeId;
    public String netMode;

    public RoutePlanNode getEndNode() {
        return endNode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getNetMode() {
        return netMode;
    }
}
