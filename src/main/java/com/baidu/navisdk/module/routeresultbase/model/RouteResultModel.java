package com.baidu.navisdk.module.routeresultbase.model;

/**
 * Base of the route-result page models.
 */
public class RouteResultModel {
}
