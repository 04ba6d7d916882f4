package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the vendor navigation SDK's dialog base (the SDK is not served by any registry).
 */
public class BNBaseDialog extends Dialog {
    public interface OnNaviClickListener {
        void onClick();
    }

    public BNBaseDialog(Activity activity) {
        super(activity);
    }
}
