package com.baidu.mapapi.search.route;

/**
 * Stand-in for the vendor map SDK's driving route request (the SDK is not served by any registry).
 */
public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
