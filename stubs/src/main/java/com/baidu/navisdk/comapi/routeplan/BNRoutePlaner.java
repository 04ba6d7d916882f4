package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanParams;

/**
 * Stand-in for the vendor navigation SDK's route planner (the engine is not rebuilt): holds the
 * parameters of the route last planned, null before any.
 */
public class BNRoutePlaner {
    private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

    public RoutePlanParams routePlanParams;

    public static BNRoutePlaner getInstance() {
        return INSTANCE;
    }

    public RoutePlanParams getRoutePlanParams() {
        return routePlanParams;
    }
}
