package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the vendor map SDK's cycling route result (the SDK is not served by any registry):
 * only a parameter type here; the stand-in plans driving routes alone.
 */
public class BikingRouteResult extends SearchResult {
}
