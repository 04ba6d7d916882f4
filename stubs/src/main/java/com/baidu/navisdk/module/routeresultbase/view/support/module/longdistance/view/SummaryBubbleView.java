package com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance.MeteorBubbleView;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the summary bubble, a text label with a left part (its left padding and icon)
 * and the content beside it, each a click rect.
 */
public class SummaryBubbleView extends TextView {
    public SummaryBubbleView(Context context) {
        super(context);
    }

    public Bundle getLeftBundel() {
        return MeteorBubbleView.clickRect(0, 0, getCompoundPaddingLeft(), getHeight());
    }

    public Bundle getContentSizeBundle() {
        return MeteorBubbleView.clickRect(getCompoundPaddingLeft(), 0, getWidth(), getHeight());
    }
}
