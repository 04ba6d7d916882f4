package com.baidu.navisdk.ui.routeguide;

/**
 * Stand-in for the vendor navigation SDK's route-guide screen manager (the guidance screen is not
 * rebuilt): whether a route has been calculated, which the route planner, missing, would set.
 */
public class RouteGuideUiManager {
    private static final RouteGuideUiManager INSTANCE = new RouteGuideUiManager();

    public boolean calcRouteOk;

    public static RouteGuideUiManager getInstance() {
        return INSTANCE;
    }

    public boolean hasCalcRouteOk() {
        return calcRouteOk;
    }
}
