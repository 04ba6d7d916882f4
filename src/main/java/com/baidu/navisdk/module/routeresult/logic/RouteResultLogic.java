/*
 * Route result logic whose inherited model is a RouteResultStatus; getStatus may return null, and
 * a selection change is recorded on that status only when it exists.
 */
package com.baidu.navisdk.module.routeresult.logic;

import com.baidu.navisdk.module.routeresultbase.logic.BaseLogicController;
import com.baidu.navisdk.module.routeresultbase.logic.support.context.LogicContext;

public class RouteResultLogic extends BaseLogicController<LogicContext, RouteResultStatus> {

    public RouteResultStatus getStatus() {
        return this.model;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        if (this.model != null) {
            this.model.setRouteSelected(selected);
        }
    }
}
