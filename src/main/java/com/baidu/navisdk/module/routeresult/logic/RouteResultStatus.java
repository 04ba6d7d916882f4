/*
 * Mutable state of a route result page, read and written directly through public fields. Building
 * one has side effects: in declaration order, the field initializers create a DrivingModeConfig,
 * which reads cloud driving mode data, and then query the current city code. RouteResultLogic
 * writes routeSelected through setRouteSelected, and RouteResultPageController reads navigating
 * through isNavigating.
 */
package com.baidu.navisdk.module.routeresult.logic;

import com.baidu.navisdk.NaviUtils;
import com.baidu.navisdk.module.routeresult.logic.driving.DrivingModeConfig;
import com.baidu.navisdk.module.routeresult.logic.maplayer.model.MapLayerModel;
import com.baidu.navisdk.module.routeresultbase.logic.BaseLogicModel;
import com.baidu.navisdk.module.routeresultbase.logic.calcroute.model.CalcRouteModel;
import com.baidu.navisdk.module.yellowtips.model.YellowTipsModel;

public class RouteResultStatus extends BaseLogicModel {

    public long lastUpdateTime = -1L;

    public MapLayerModel mapLayerModel = new MapLayerModel();

    public DrivingModeConfig drivingModeState = new DrivingModeConfig();

    public CalcRouteModel calcRouteModel = new CalcRouteModel(new YellowTipsModel());

    public boolean preferenceEnabled = false;

    public boolean detailShown = false;

    public boolean yellowTipsShown = false;

    public boolean toolboxShown = false;

    public boolean loadingShown = false;

    public boolean errorShown = false;

    public boolean tollShown = false;

    public boolean trafficShown = false;

    public boolean nightModeOn = false;

    public int maxRouteCount = 4;

    public boolean voiceEnabled = false;

    public boolean routeSwitchEnabled = false;

    public boolean pendingRefresh = false;

    /**
     * The only flag isNavigating consults, which the page controller uses to decide whether
     * driving mode is on.
     */
    public boolean navigating = false;

    public boolean mapLocked = false;

    public boolean autoRefresh = true;

    public boolean sharedRoute = false;

    public boolean fromHistory = false;

    public int viewMode = 1;

    public int sortType = 0;

    public String cityCode = NaviUtils.getCurrentCityCode();

    public int selectedIndex = 0;

    /**
     * Has no initializer, so it stays false until onSelectionChanged passes in a value.
     */
    public boolean routeSelected;

    public boolean isNavigating() {
        return navigating;
    }

    public void setRouteSelected(boolean routeSelected) {
        this.routeSelected = routeSelected;
    }
}
