package com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.MeteorBubbleView;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the content bubble, a bubble like MeteorBubbleView.
 */
public class ContentBubbleView extends MeteorBubbleView {
    public ContentBubbleView(Context context) {
        super(context);
    }

    /** Lays the bubble out at its own size, so its click rect is current. */
    public void prepare() {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(getLeft(), getTop(), getLeft() + getMeasuredWidth(), getTop() + getMeasuredHeight());
    }
}
