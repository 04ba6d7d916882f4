package com.baidu.navisdk.module.routeresult.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the route result panel view; dismiss hides it.
 */
public class RouteResultView extends FrameLayout {
    public RouteResultView(Context context) {
        super(context);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
