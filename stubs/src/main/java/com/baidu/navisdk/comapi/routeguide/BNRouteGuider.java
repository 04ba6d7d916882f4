package com.baidu.navisdk.comapi.routeguide;

/**
 * Stand-in for the vendor navigation SDK's route guider (the guidance engine is not rebuilt): keeps the
 * car point the engine last placed (0,0 before any), the browse status and the other-route requests.
 */
public class BNRouteGuider {
    private static final BNRouteGuider INSTANCE = new BNRouteGuider();

    public int carX;
    public int carY;
    public boolean browseStatus;
    /** Other-route calculations asked for. */
    public int otherRouteCalcs;

    public static BNRouteGuider getInstance() {
        return INSTANCE;
    }

    /** Fills the car point's coordinates; false while the engine has placed none. */
    public boolean getCarPoint(int[] x, int[] y) {
        if (carX == 0 && carY == 0) {
            return false;
        }
        x[0] = carX;
        y[0] = carY;
        return true;
    }

    public void calcOtherRoute(int type, int source) {
        otherRouteCalcs++;
    }

    public void setBrowseStatus(boolean browse) {
        browseStatus = browse;
    }
}
