package com.baidu.navisdk.model.modelfactory;

/**
 * Stand-in for the vendor navigation SDK's route-plan model (the route planner is not rebuilt).
 */
public class RoutePlanModel {
    /** 0: navigation inside China. */
    public int naviType;

    public int getNaviType() {
        return naviType;
    }
}
