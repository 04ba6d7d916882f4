package com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view;

import android.content.Context;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the detail bubble, shaped like the summary bubble.
 */
public class DetailBubbleView extends SummaryBubbleView {
    public DetailBubbleView(Context context) {
        super(context);
    }
}
