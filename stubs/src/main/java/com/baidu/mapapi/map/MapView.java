package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the vendor map SDK's map view (the SDK is not served by any registry): a
 * view group that can sit in a layout and owns one {@link BaiduMap}. It draws nothing, so its
 * lifecycle calls have nothing to pause or free.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        // Only stored, never read; in the SDK this shows or hides the map's zoom buttons.
        zoomControlsShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.onLayout();
    }
}
