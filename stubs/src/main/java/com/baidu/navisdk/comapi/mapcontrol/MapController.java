package com.baidu.navisdk.comapi.mapcontrol;

/**
 * Stand-in for the vendor navigation SDK's map view controller (the map renderer is not rebuilt):
 * keeps the frame-rate cap; 0 means no cap.
 */
public class MapController {
    public int maxFps;

    public void setMaxFps(int fps) {
        maxFps = fps;
    }
}
