package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanNodes;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanParams;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanRequest;

/**
 * Stand-in for the vendor navigation SDK's route planner (the engine is not rebuilt): holds the
 * parameters of the route last planned, null before any, where the request came from, and the
 * planner's preference bits (1 until a request names others).
 */
public class BNRoutePlaner {
    private static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

    public RoutePlanParams routePlanParams;
    public int routePlanFrom;
    public int preference = 1;

    public static BNRoutePlaner getInstance() {
        return INSTANCE;
    }

    public RoutePlanParams getRoutePlanParams() {
        return routePlanParams;
    }

    public void setRoutePlanFrom(int from) {
        routePlanFrom = from;
    }

    /** Plans the request: its end points become the planned route's; a non-zero preference is kept. */
    public void calcRoute(RoutePlanRequest request, boolean async) {
        RoutePlanNodes nodes = new RoutePlanNodes();
        nodes.startNode = request.startNode;
        nodes.endNode = request.endNode;
        RoutePlanParams params = new RoutePlanParams();
        params.nodes = nodes;
        if (request.preference != 0) {
            preference = request.preference;
        }
        routePlanParams = params;
    }

    public int getRoutePlanPreference(int entry) {
        return preference;
    }
}
