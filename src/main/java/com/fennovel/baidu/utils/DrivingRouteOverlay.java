/*
 * Builds the overlays for one driving route. After setData, buildOptions joins the way points of
 * all steps, in order, into one polyline and adds start and terminal markers when a subclass
 * supplies icons. Both icon getters return null here, so the base class draws only the line. Both
 * click handlers return false for every marker and polyline.
 */
package com.fennovel.baidu.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlays of one driving route: a line through the way points of all its steps, a start marker
 * and a terminal marker; a marker whose icon is null is left out.
 */
public class DrivingRouteOverlay extends OverlayManager {

    public DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    @Override
    public List<OverlayOptions> buildOptions() {
        List<LatLng> points = new ArrayList<>();
        // setData has to come first, because routeLine is read here without a null check.
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            // Steps without way points are skipped, so the line joins only the points that are
            // present, in step order.
            if (step.getWayPoints() != null) {
                points.addAll(step.getWayPoints());
            }
        }
        List<OverlayOptions> options = new ArrayList<>();
        // The polyline is added first, so any markers follow it in the list.
        options.add(new PolylineOptions().points(points));
        if (getStartMarker() != null) {
            // The start marker sits on the first way point of the first step that has any, and the
            // terminal marker on the last point of the last such step.
            options.add(new MarkerOptions().position(points.get(0)).icon(getStartMarker()));
        }
        if (getTerminalMarker() != null) {
            options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker()));
        }
        return options;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
