package com.baidu.mapapi.search.route;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stand-in for the vendor map SDK's route planner (the SDK is not served by any registry; it has
 * no road data): a driving search answers, on the main thread, with one route line of one step
 * straight from the start to the end, its distance the metres between the two points.
 */
public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        LatLng from = option.from.location;
        LatLng to = option.to.location;
        float[] metres = new float[1];
        // This stub gives the straight-line distance, rounded to whole metres; the real SDK
        // measures a driving route's distance along its roads.
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, metres);
        DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(Arrays.asList(from, to));
        DrivingRouteLine line = new DrivingRouteLine(Collections.singletonList(step), Math.round(metres[0]));
        DrivingRouteResult result = new DrivingRouteResult(Collections.singletonList(line));
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetDrivingRouteResult(result));
    }
}
