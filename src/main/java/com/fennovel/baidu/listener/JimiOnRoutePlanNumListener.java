package com.fennovel.baidu.listener;

/**
 * Distances are in kilometres; straightDistance is rounded to one decimal.
 */
public interface JimiOnRoutePlanNumListener {
    /**
     * 规划路线
     *
     * @param routeDistance    路线距离km
     * @param straightDistance 直线距离
     */
    void onRoutePlanNum(double routeDistance, double straightDistance);
}
