package com.baidu.navisdk.comapi.mapcontrol;

/**
 * Stand-in for the vendor navigation SDK's map controller facade (the map renderer is not rebuilt):
 * keeps the state the callers set.
 */
public class BNMapController {
    private static final BNMapController INSTANCE = new BNMapController();

    private final MapController mapController = new MapController();
    public boolean animationGlobalSwitch = true;

    public static BNMapController getInstance() {
        return INSTANCE;
    }

    public MapController getMapController() {
        return mapController;
    }

    public void setAnimationGlobalSwitch(boolean on) {
        animationGlobalSwitch = on;
    }
}
