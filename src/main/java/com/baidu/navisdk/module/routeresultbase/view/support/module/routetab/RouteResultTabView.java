/*
 * Container that forwards tab and bottom-bar setup to its child bars, bottomBar and multiTabsBar.
 * Each call is dropped when its target bar is null. The selected index is forwarded only while the
 * multi-tab bar is visible.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.routetab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 导航方式 tab
 */
public class RouteResultTabView extends LinearLayout {

    public AbsRRBottomBar bottomBar;
    public BNRRMultiTabsBar multiTabsBar;


    public RouteResultTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * When bottomBar is null, the callback is silently discarded and not kept for later.
     */
    public void setBarBtnClickListener(final AbsRRBottomBar.BottomBarCallback callback) {
        if (bottomBar != null) {
            bottomBar.setBtnClickListener(callback);
        }
    }


    /**
     * 设置当前选中
     */
    public void setCurrentIndex(int index) {
        // While the bar is hidden, the index is ignored, so the bar keeps its old selection when
        // it is shown again.
        if (multiTabsBar != null && multiTabsBar.getVisibility() == VISIBLE) {
            multiTabsBar.setCurrentIndex(index);
        }
    }


    /**
     * 设置多tab bar的高度
     */
    public void setMultiTabsBarHeight(int height) {
        if (multiTabsBar != null) {
            // The height is written into the bar's existing layout params, which must be non-null.
            // requestLayout then makes the new height take effect.
            multiTabsBar.getLayoutParams().height = height;
            multiTabsBar.requestLayout();
        }
    }

    /**
     * 设置tab callback
     */
    public void setTabCallback(TabCallback tabCallback) {
        // TabCallback is only stored on the multi-tab bar, which does not read it itself.
        if (multiTabsBar != null) {
            multiTabsBar.setTabCallback(tabCallback);
        }
    }

    /**
     * 设置tab item 点击事件
     */
    public void setTabClickListener(BNRRMultiTabsBar.TabClickListener clickListener) {
        // The multi-tab bar applies a selection change on a click only after this listener has
        // been set.
        if (multiTabsBar != null) {
            multiTabsBar.setTabClickListener(clickListener);
        }
    }

    public RouteResultTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
