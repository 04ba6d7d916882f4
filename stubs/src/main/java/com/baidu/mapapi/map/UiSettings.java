package com.baidu.mapapi.map;

/**
 * Stand-in for the vendor map SDK's gesture settings (the SDK is not served by any registry): the
 * switches are kept; no gesture moves the stand-in map.
 */
public class UiSettings {
    private boolean rotateGesturesEnabled = true;
    private boolean overlookingGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
