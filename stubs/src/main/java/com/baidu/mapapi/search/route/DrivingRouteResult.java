package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the vendor map SDK's driving route result (the SDK is not served by any registry).
 */
public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines;

    DrivingRouteResult(List<DrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
