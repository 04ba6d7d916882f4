package com.baidu.navisdk.module.routeresultbase.view.support.module.longdistance;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): a long-distance bubble on the map, a text label whose whole area is its click
 * rect (a Bundle of "l", "t", "r", "b" in the marker's pixels).
 */
public class MeteorBubbleView extends TextView {
    public MeteorBubbleView(Context context) {
        super(context);
    }

    public Bundle getClickRectBundle(boolean selected) {
        return clickRect(0, 0, getWidth(), getHeight());
    }

    public static Bundle clickRect(int l, int t, int r, int b) {
        Bundle rect = new Bundle();
        rect.putInt("l", l);
        rect.putInt("t", t);
        rect.putInt("r", r);
        rect.putInt("b", b);
        return rect;
    }
}
