package com.baidu.navisdk.module.lightnav.view;

import android.os.Bundle;

/**
 * Stand-in for the vendor navigation SDK's light-navigation map panel (a view of the SDK, which is not
 * served by any registry): nothing is drawn; the panel keeps the state its controller sets.
 */
public class MapPanelView {
    public boolean shown;
    public boolean paused;
    public boolean enabled;
    public boolean animVisible;
    public boolean fullViewVisible;
    public boolean naving;
    public int routeSortEntranceType;
    public String routeSortTip;
    public boolean intervalCameraShown;
    /** The interval-camera data last shown or updated. */
    public Bundle intervalCamera;
    public int overallState;
    public boolean dialogVisible;

    public void setRouteSortEntranceType(int type) {
        routeSortEntranceType = type;
    }

    public void setRouteSortTip(String tip) {
        routeSortTip = tip;
    }

    public void show() {
        shown = true;
    }

    public void hide() {
        shown = false;
    }

    /** Nothing is drawn, so there is nothing to redraw. */
    public void refresh() {
    }

    /** Back to a browse panel: naving off, no interval camera. */
    public void reset() {
        naving = false;
        intervalCameraShown = false;
        intervalCamera = null;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void setPanelEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAnimVisible(boolean visible) {
        animVisible = visible;
    }

    public void setFullViewVisible(boolean visible) {
        fullViewVisible = visible;
    }

    public void enterNavingState() {
        naving = true;
    }

    public void showIntervalCamera(Bundle data) {
        intervalCameraShown = true;
    }

    public void updateIntervalCamera(Bundle data) {
        if (data != null) {
            intervalCamera = data;
        }
    }

    public void hideIntervalCamera(Bundle data) {
        intervalCameraShown = false;
    }

    public void updateMapState(int overallState, boolean dialogVisible, boolean fullViewVisible) {
        this.overallState = overallState;
        this.dialogVisible = dialogVisible;
        this.fullViewVisible = fullViewVisible;
    }
}
