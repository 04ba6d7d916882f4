/*
 * A single switch that callers use to turn commute route planning on or off.
 */
package com.baidu.navisdk.commute.core.services.routeplan;

/**
 * Commute route planning, switched on and off through the page context.
 */
public interface RoutePlanService {
    void setEnabled(boolean enabled);
}
