package com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view;

import android.content.Context;

import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.MeteorBubbleView;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the weather bubble, a bubble like MeteorBubbleView.
 */
public class WeatherBubbleView extends MeteorBubbleView {
    public WeatherBubbleView(Context context) {
        super(context);
    }
}
