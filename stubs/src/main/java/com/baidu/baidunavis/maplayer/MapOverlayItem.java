package com.baidu.baidunavis.maplayer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor map host's map layers (com.baidu.baidunavis, not served by any registry): a marker item, kept as set (position, uid, marker image and its anchor, mask and
 * click rects); nothing draws it.
 */
public class MapOverlayItem extends MapLayerItem {
    public final GeoPoint point;
    public final String uid;
    public final List<Bundle> clickRects = new ArrayList<>();
    public int mask;
    public Drawable marker;
    public float anchorX;
    public float anchorY;

    public MapOverlayItem(GeoPoint point, String title, String uid) {
        super(title);
        this.point = point;
        this.uid = uid;
    }

    public void addClickRect(Bundle rect) {
        clickRects.add(rect);
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
    }

    public void setAnchor(float x, float y) {
        anchorX = x;
        anchorY = y;
    }
}
