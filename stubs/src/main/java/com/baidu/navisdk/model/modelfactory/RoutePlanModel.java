package com.baidu.navisdk.model.modelfactory;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;

/**
 * Stand-in for the vendor navigation SDK's route plan model (the route planner is not rebuilt): the
 * destination, the ids of the current route and the navigation type, which the missing route planning sets.
 */
public class RoutePlanModel {
    public RoutePlanNode endNode;
    public String sessionId;
    public String routeId;
    public String netMode;
    /** 0: navigation inside China. */
    public int naviType;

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

    public int getNaviType() {
        return naviType;
    }
}
