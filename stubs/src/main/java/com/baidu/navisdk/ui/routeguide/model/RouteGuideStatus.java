package com.baidu.navisdk.ui.routeguide.model;

/**
 * Stand-in for the vendor navigation SDK's guidance state (the SDK is not served by any registry):
 * how the current trip's track recording ends, as the guidance sets it.
 */
public class RouteGuideStatus {
    public static int endRecordType = 0;
}
