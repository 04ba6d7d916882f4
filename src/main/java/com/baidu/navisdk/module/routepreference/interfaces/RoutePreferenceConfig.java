/*
 * Supplies a route preference panel's layout resource id and switches for enabling it and showing
 * distance, speed, taxi and driving-mode controls.
 */
package com.baidu.navisdk.module.routepreference.interfaces;

import androidx.annotation.LayoutRes;

public interface RoutePreferenceConfig {
    @LayoutRes
    public int getLayoutResId();

    public boolean isEnabled();

    public boolean isDistanceVisible();

    public boolean isSpeedVisible();

    public boolean isTaxiButtonShown();

    public boolean isDrivingModeButtonShown();

    public boolean isAutoDrivingMode();
}
