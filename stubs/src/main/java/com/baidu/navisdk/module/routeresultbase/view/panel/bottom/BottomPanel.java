package com.baidu.navisdk.module.routeresultbase.view.panel.bottom;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): the bottom panel; dismiss hides it.
 */
public class BottomPanel<C> extends FrameLayout {
    public BottomPanel(Context context) {
        super(context);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
