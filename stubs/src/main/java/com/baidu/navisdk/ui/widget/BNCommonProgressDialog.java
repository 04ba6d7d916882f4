package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the vendor navigation SDK's progress dialog (the SDK is not served by any registry): a
 * spinner and a message.
 */
public class BNCommonProgressDialog extends Dialog {
    private final TextView message;

    public BNCommonProgressDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        message = new TextView(activity);
        root.addView(new ProgressBar(activity));
        root.addView(message);
        setContentView(root);
    }

    public void setMessage(String text) {
        message.setText(text);
    }
}
