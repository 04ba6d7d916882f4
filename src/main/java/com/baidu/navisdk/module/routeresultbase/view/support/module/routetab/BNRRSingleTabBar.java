/*
 * Tab bar made of two rows inside a RelativeLayout. It has private helpers that return each row's
 * existing RelativeLayout params, or fresh full-width, wrap-height params when the row has none or
 * has another type. Clicks are handled for the whole bar and not for each row.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.routetab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 单tab Bar
 */
public class BNRRSingleTabBar extends RelativeLayout {

    /**
     * Simple class name, used as a log tag.
     */
    public static final String TAG = BNRRSingleTabBar.class.getSimpleName();

    public LinearLayout firstRow;
    public LinearLayout secRow;


    public BNRRSingleTabBar(Context context) {
        super(context);
    }

    /**
     * firstRow must be non-null. Existing params are returned as they are, so any change to them
     * alters the row's own layout.
     */
    private RelativeLayout.LayoutParams getFirstRowLayoutParams() {
        if (firstRow.getLayoutParams() != null) {
            if (firstRow.getLayoutParams() instanceof
                    RelativeLayout.LayoutParams) {
                return (RelativeLayout.LayoutParams) firstRow.getLayoutParams();
            }
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, meaning full width and content height.
        // These fresh params are not attached to the row.
        return new RelativeLayout.LayoutParams(-1, -2);
    }

    /**
     * Same rule as the first-row helper, applied to secRow, which must also be non-null.
     */
    private RelativeLayout.LayoutParams getSecRowLayoutParams() {
        if (secRow.getLayoutParams() != null) {
            if (secRow.getLayoutParams() instanceof
                    RelativeLayout.LayoutParams) {
                return (RelativeLayout.LayoutParams) secRow.getLayoutParams();
            }
        }
        return new RelativeLayout.LayoutParams(-1, -2);
    }

    /**
     * Sets the listener on the bar itself, so a tap anywhere on it fires the listener once.
     */
    public void setTabClickListener(View.OnClickListener listener) {
        this.setOnClickListener(listener);
    }

    public BNRRSingleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BNRRSingleTabBar(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
