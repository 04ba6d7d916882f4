package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Stand-in for the vendor map SDK's driving route (the SDK is not served by any registry): its
 * steps and its length in metres.
 */
public class DrivingRouteLine {
    private final List<DrivingStep> steps;
    private final int distance;

    DrivingRouteLine(List<DrivingStep> steps, int distance) {
        this.steps = steps;
        this.distance = distance;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
