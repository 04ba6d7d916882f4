/*
 * States of route drawing data: not ready, ready or failed.
 */
package com.baidu.navisdk.module.routeresultbase.logic.calcroute.model;

public enum BuildRouteState {
    BUILD_ROUTE_NOT_READY, // 绘制数据没准备好
    BUILD_ROUTE_READY, // 绘制数据准备好
    BUILD_ROUTE_FAILED, // 绘制数据失败
}
