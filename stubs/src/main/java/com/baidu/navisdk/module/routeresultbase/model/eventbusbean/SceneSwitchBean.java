package com.baidu.navisdk.module.routeresultbase.model.eventbusbean;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): bus event that the page switched to the scene of a vehicle type.
 */
public class SceneSwitchBean {
    private final int type;

    public SceneSwitchBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
