package com.baidu.navisdk.ui.routeguide;

/**
 * Stand-in for the vendor navigation SDK's route-guide screen manager (the guidance screen is not
 * rebuilt): there is no screen state to clear before a route calculation; whether a route has been
 * calculated is kept in {@link #calcRouteOk}, which the route planner, missing, would set.
 */
public class RouteGuideUiManager {
    private static final RouteGuideUiManager INSTANCE = new RouteGuideUiManager();

    public boolean calcRouteOk;

    public static RouteGuideUiManager getInstance() {
        return INSTANCE;
    }

    public void resetBeforeCalcRoute() {
    }

    public boolean hasCalcRouteOk() {
        return calcRouteOk;
    }
}
