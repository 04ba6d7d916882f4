package com.baidu.navisdk.module.routeresultbase.logic.calcroute.model;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): route calculation state.
 */
public enum CalcRouteState {
    CALC_ROUTE_LOADING
}
