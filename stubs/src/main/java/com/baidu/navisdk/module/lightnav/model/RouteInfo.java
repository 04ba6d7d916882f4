package com.baidu.navisdk.module.lightnav.model;

/**
 * Stand-in for the vendor navigation SDK's light-navigation route summary (the SDK is not served by
 * any registry): the engine's times in seconds for the default route and the two alternatives (0 or
 * less: no such route), and the number of routes.
 */
public class RouteInfo {
    public int defaultRouteTime;
    public int[] otherRouteTimes = new int[2];
    public int routeCount;

    public int getDefaultRouteTime() {
        return defaultRouteTime;
    }

    public int[] getOtherRouteTimes() {
        return otherRouteTimes;
    }

    public int getRouteCount() {
        return routeCount;
    }
}
