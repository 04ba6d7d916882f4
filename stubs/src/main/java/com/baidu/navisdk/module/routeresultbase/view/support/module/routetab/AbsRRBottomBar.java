package com.baidu.navisdk.module.routeresultbase.view.support.module.routetab;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): base of the bottom bar under the route tabs; keeps the callback of its buttons.
 */
public abstract class AbsRRBottomBar extends LinearLayout {
    public BottomBarCallback callback;

    public interface BottomBarCallback {
    }

    public AbsRRBottomBar(Context context) {
        super(context);
    }

    public void setBtnClickListener(BottomBarCallback callback) {
        this.callback = callback;
    }
}
