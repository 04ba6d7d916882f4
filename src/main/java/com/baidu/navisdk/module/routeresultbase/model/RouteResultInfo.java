package com.baidu.navisdk.module.routeresultbase.model;

/**
 * Route result data held by a page model.
 */
public class RouteResultInfo {
}
