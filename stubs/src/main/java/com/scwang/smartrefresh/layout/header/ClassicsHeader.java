package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by the registry): the header above the list, a line of
 * text that tells the state of a pull-down (set by SmartRefreshLayout).
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
