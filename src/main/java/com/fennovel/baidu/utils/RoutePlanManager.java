/*
 * Starts a driving-route search between two points and reduces the SDK's answer to one of two
 * hooks. planDrivingRoute stores both points, builds a new RoutePlanSearch with this object as its
 * listener, and asks for a driving route. When the result arrives in onGetDrivingRouteResult, it
 * is checked and then passed to onRouteFound or reported through onRouteUnavailable; subclasses
 * override those two hooks. Every other route-mode callback is final and empty, so those results
 * are dropped.
 */
package com.fennovel.baidu.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.fennovel.baidu.byo.MyLatLng;

import java.util.List;

/**
 * Describe: 路线规划管理类
 */
public class RoutePlanManager implements OnGetRoutePlanResultListener {

    /**
     * Overwritten on each planDrivingRoute call, so inside a callback it holds the start of the
     * latest request.
     */
    public MyLatLng startPoint;

    public MyLatLng endPoint;

    /**
     * Plans a driving route between the two points; the answer comes to onGetDrivingRouteResult.
     */
    public void planDrivingRoute(MyLatLng startPoint, MyLatLng endPoint) {
        // The points are stored before the search starts, so they are already set when a result
        // callback reads them.
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        // Each call makes a new search object with this manager as its listener, so every result
        // lands in the same two hooks.
        RoutePlanSearch routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(startPoint.latLng)).to(PlanNode.withLocation(endPoint.latLng)));
    }

    /**
     * Hook for subclasses. Called from the driving callback on a null result, an error code, no
     * route line, or fewer than two way points.
     */
    public void onRouteUnavailable() {

    }

    /**
     * Hook for subclasses. It runs only when the first route line has at least two way points, and
     * it gets the whole result, so the subclass reads the route lines itself.
     */
    public void onRouteFound(DrivingRouteResult drivingRouteResult) {

    }

    /**
     * Final and empty, so subclasses cannot handle walking, transit, mass-transit, indoor or
     * biking results.
     */
    @Override
    public final void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public final void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public final void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public final void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Any error code other than NO_ERROR, or no route line, counts as unavailable, so
        // onRouteFound never sees a failed search.
        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR
                || drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().isEmpty()) {
            onRouteUnavailable();
        } else {
            final List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
            // Only the first route line is checked for way points, even when the result has more.
            final DrivingRouteLine routeLine = routeLines.get(0);
            final List<DrivingRouteLine.DrivingStep> allStep = routeLine.getAllStep();
            // 路线至少需要两个途经点
            int numPoint = 0;
            // Way points are added up step by step, and the loop stops as soon as two are found.
            // Example: steps with 1, null and 3 points give 1, then 1 again, then 4, stopping at
            // the third step, so onRouteFound runs.
            for (int i = 0; i < allStep.size(); i++) {
                DrivingRouteLine.DrivingStep drivingStep = allStep.get(i);
                List<LatLng> wayPoints = drivingStep.getWayPoints();
                if (wayPoints != null) {
                    numPoint += wayPoints.size();
                }
                if (numPoint >= 2) {
                    break;
                }
            }
            // A route whose steps together hold fewer than two way points, such as one step with a
            // single point, is treated like a failed search.
            if (numPoint < 2) {
                onRouteUnavailable();
            } else {
                onRouteFound(drivingRouteResult);
            }
        }
    }

    @Override
    public final void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public final void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
