/*
 * Adds commute-specific accessors to the route-result context. Page type, readiness and tip are
 * reached through the CommuteCoreState model in the model center, and route planning is switched
 * on or off through the registered RoutePlanService. When the model center, the model or the
 * service is missing, each call falls back to a default: false, an empty tip, or no action.
 */
package com.baidu.navisdk.commute.context;

import com.baidu.navisdk.commute.core.CommuteCoreState;
import com.baidu.navisdk.commute.core.services.routeplan.RoutePlanService;
import com.baidu.navisdk.module.routeresultbase.logic.support.context.RRContext;

/**
 * Description: 通勤版上下文类
 */
public class CommuteContext extends RRContext {

    /**
     * Returns null either when there is no model center or when it holds no CommuteCoreState.
     */
    private CommuteCoreState getCommuteCore() {
        if (getModelCenter() == null) {
            return null;
        }
        return getModelCenter().getModel(CommuteCoreState.class);
    }

    public void setPageType(int pageType) {
        if (getCommuteCore() != null) {
            getCommuteCore().setPageType(pageType);
        }
    }

    public boolean isCommuteReady() {
        if (getCommuteCore() != null) {
            return getCommuteCore().isCommuteReady();
        }
        return false;
    }

    /**
     * Returns an empty string rather than null when there is no state, so callers can pass the tip
     * on without a null check.
     */
    public String getTip() {
        if (getCommuteCore() != null) {
            return getCommuteCore().getTip();
        }
        return "";
    }

    /**
     * Clearing writes an empty string, which matches the fallback value of getTip.
     */
    public void clearTip() {
        if (getCommuteCore() != null) {
            getCommuteCore().setTip("");
        }
    }

    /**
     * If no RoutePlanService is registered, the request is ignored.
     */
    public void setRoutePlanEnabled(boolean enabled) {
        RoutePlanService routePlanService = getService(RoutePlanService.class);
        if (routePlanService != null) {
            routePlanService.setEnabled(enabled);
        }
    }
}
