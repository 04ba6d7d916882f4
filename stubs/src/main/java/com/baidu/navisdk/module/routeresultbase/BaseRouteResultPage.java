package com.baidu.navisdk.module.routeresultbase;

import android.app.Activity;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): base of a route result page (car 1, truck 3). The SDK's page framework sets
 * the activity, the logic and the view.
 */
public abstract class BaseRouteResultPage<V, L, M> {
    public final int pageType;
    public Activity activity;
    public L logic;
    public V view;

    public BaseRouteResultPage(int pageType) {
        this.pageType = pageType;
    }

    public abstract String getPageName();
}
