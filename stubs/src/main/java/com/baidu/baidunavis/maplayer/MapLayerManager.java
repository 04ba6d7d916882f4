package com.baidu.baidunavis.maplayer;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the vendor map host's map layers (com.baidu.baidunavis, not served by any registry): the stand-in map draws nothing and uses the navigation SDK's own coordinates, so
 * conversions keep the values.
 */
public class MapLayerManager {
    private static final MapLayerManager INSTANCE = new MapLayerManager();

    public static MapLayerManager getInstance() {
        return INSTANCE;
    }

    public GeoPoint convertPoint(GeoPoint point) {
        return point;
    }

    public GeoPoint convertCoords(double y, double x) {
        return new GeoPoint(y, x);
    }
}
