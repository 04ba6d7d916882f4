package com.baidu.mapapi.map;

/**
 * Stand-in for the vendor map SDK's overlay (the SDK is not served by any registry): something
 * added to a {@link BaiduMap}, kept there until removed.
 */
public abstract class Overlay {
    BaiduMap map;
    private int zIndex;
    private boolean visible = true;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }

    public void setZIndex(int zIndex) {
        // Stored but never read, so the drawing order the SDK takes from the z-index has no effect
        // here.
        this.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
