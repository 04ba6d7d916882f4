package com.baidu.navisdk.module.lightnav.controller;

/**
 * Stand-in for the vendor navigation SDK's light-navigation state (the SDK is not served by any
 * registry): the chosen other-route tab and the interval camera's state; the engine's guidance, which
 * is missing, would set the average speed.
 */
public class NaviStateManager {
    private static final NaviStateManager INSTANCE = new NaviStateManager();

    public int otherRouteTab = -1;
    public boolean intervalCameraShown;
    public int intervalCameraAverageSpeed;

    public static NaviStateManager getInstance() {
        return INSTANCE;
    }

    public void setOtherRouteTab(int tab) {
        otherRouteTab = tab;
    }

    public void setIntervalCameraShown(boolean shown) {
        intervalCameraShown = shown;
    }

    public int getIntervalCameraAverageSpeed() {
        return intervalCameraAverageSpeed;
    }
}
