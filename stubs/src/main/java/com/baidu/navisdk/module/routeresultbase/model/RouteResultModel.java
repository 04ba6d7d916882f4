package com.baidu.navisdk.module.routeresultbase.model;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): base of route result models; the pieces present name the type only.
 */
public class RouteResultModel {
}
