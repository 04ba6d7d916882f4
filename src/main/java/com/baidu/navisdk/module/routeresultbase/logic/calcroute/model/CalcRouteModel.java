/*
 * Mutable state of a route calculation page. It starts loading, with drawing data not ready, and
 * owns a yellow tips model built from the callback passed to the constructor.
 */
package com.baidu.navisdk.module.routeresultbase.logic.calcroute.model;

import com.baidu.navisdk.module.yellowtips.interfaces.YellowTipsCallback;
import com.baidu.navisdk.module.yellowtips.model.YellowTipsModel;

public class CalcRouteModel {
    /**
     * 加载状态
     */
    public CalcRouteState loadState = CalcRouteState.CALC_ROUTE_LOADING;
    public boolean routeReady = true;
    /**
     * 绘制路线状态
     */
    public BuildRouteState buildState = BuildRouteState.BUILD_ROUTE_NOT_READY;
    public boolean hasError = false;
    /**
     * 切换路线的标识
     */
    public String routeTag = null;
    /**
     * 页面是否可见
     */
    public boolean visible = true;
    /**
     * 记录选中的路线的index
     */
    public int selectedIndex = -1;
    /**
     * 记录点击前选中的路线index
     */
    public int lastIndex = -1;
    /**
     * 是否滑动滚动。默认为true
     */
    public boolean autoScroll = true;
    /**
     * 路线偏好tab数据
     */
    public RouteTabModel tabModel = null;

    public YellowTipsModel yellowTipsModel;

    public CalcRouteModel(YellowTipsCallback callback) {
        yellowTipsModel = new YellowTipsModel(callback);
    }
}
