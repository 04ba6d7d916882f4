/*
 * Handles a driving route result by overriding onRouteFound from RoutePlanManager, whose
 * startPoint and endPoint fields supply the straight-line endpoints. It reports the route and
 * straight-line distances in kilometres to an optional listener. It then draws the first route
 * line with the custom start and end icons and zooms to fit. map must be set before a result
 * arrives, because getBaiduMap is called on it without a null check. The inner overlay class reads
 * the icons through static accessors on the outer instance.
 */
package com.fennovel.baidu.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.fennovel.baidu.Map;
import com.fennovel.baidu.byo.MyBitmapDescriptor;
import com.fennovel.baidu.listener.JimiOnRoutePlanNumListener;

import java.math.BigDecimal;

public class DrivingToMap extends RoutePlanManager {

    public Map map;
    public MyBitmapDescriptor startIcon;
    public MyBitmapDescriptor endIcon;
    public DrivingRouteOverlay routeOverlay;
    /**
     * Optional; when null, no distance is computed and only the overlay is drawn.
     */
    public JimiOnRoutePlanNumListener routePlanListener;

    /**
     * Static accessors that let the inner overlay class read the outer instance's icons.
     */
    public static MyBitmapDescriptor getStartIcon(DrivingToMap drivingToMap) {
        return drivingToMap.startIcon;
    }

    public static MyBitmapDescriptor getEndIcon(DrivingToMap drivingToMap) {
        return drivingToMap.endIcon;
    }

    public void setOnRoutePlanNumListener(JimiOnRoutePlanNumListener listener) {
        routePlanListener = listener;
    }

    @Override
    public void onRouteFound(DrivingRouteResult drivingRouteResult) {
        if (routePlanListener != null) {
            double routeDistance = 0;
            if (drivingRouteResult.getRouteLines() != null) {
                // getDistance is an int in metres: 1999 m gives 1.999 km. The route list is not
                // empty here: RoutePlanManager hands over only results with a route line.
                routeDistance = drivingRouteResult.getRouteLines().get(0).getDistance() / 1000.0;
            }
            // Requires both startPoint and endPoint to be set.
            double straightDistance = computeDistance();
            routePlanListener.onRoutePlanNum(routeDistance, straightDistance);
        }
        routeOverlay = new MyDrivingRouteOverlay(map.getBaiduMap());
        // Runs even without a listener; the result has at least one route line.
        routeOverlay.setData(drivingRouteResult.getRouteLines().get(0));
        routeOverlay.addOverlays();
        // Must follow addOverlays, because zoomToFit bounds only overlays that are already added.
        routeOverlay.zoomToFit();
    }

    /**
     * Rounds the great-circle distance from startPoint to endPoint to one decimal, half up: 12.34
     * km gives 12.3 and 12.36 gives 12.4.
     */
    public final double computeDistance() {
        double distance = calculateDistance(this.startPoint.latLng, endPoint.latLng);
        return new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Great-circle distance between two points, in kilometres.
     */
    public final double calculateDistance(LatLng start, LatLng end) {
        // 0.01745329252 is pi/180, so these lines convert degrees to radians.
        double startLng = start.longitude * 0.01745329252;
        double startLat = start.latitude * 0.01745329252;
        double endLng = end.longitude * 0.01745329252;
        double endLat = end.latitude * 0.01745329252;
        // Spherical law of cosines: the cosine of the central angle between the two points.
        double cosAngle = Math.sin(startLat) * Math.sin(endLat)
                + Math.cos(startLat) * Math.cos(endLat) * Math.cos(startLng - endLng);
        // Rounding can push the cosine slightly outside [-1, 1], for example for identical points,
        // and acos would then return NaN; clamping yields 0 or pi instead.
        if (cosAngle > 1.0) {
            cosAngle = 1.0;
        } else if (cosAngle < -1.0) {
            cosAngle = -1.0;
        }
        // The angle is multiplied by 6370693.5 and divided by 1000; a quarter circle, pi/2, gives
        // about 10007 km.
        return Math.acos(cosAngle) * 6370693.5 / 1000.0;
    }

    /**
     * Route overlay whose start and terminal marker icons come from the outer DrivingToMap; a null
     * icon wrapper makes the getter return null.
     */
    public class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (DrivingToMap.getStartIcon(DrivingToMap.this) != null) {
                return DrivingToMap.getStartIcon(DrivingToMap.this).descriptor;
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (DrivingToMap.getEndIcon(DrivingToMap.this) != null) {
                return DrivingToMap.getEndIcon(DrivingToMap.this).descriptor;
            }
            return null;
        }
    }
}
