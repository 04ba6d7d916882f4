/*
 * Horizontal tab strip that tracks which tab is selected and marks the matching TabItemHolder.
 * Clicks arrive through onClick, which reads the tab index from the clicked view's tag. If a
 * TabClickListener is set, onClick updates the selection and then tells the listener.
 * setCurrentIndex can also be called directly, and it requires tabItems to be filled in first. The
 * layout is made horizontal and vertically centred in every constructor.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.routetab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * 多tab Bar
 */
public class BNRRMultiTabsBar extends LinearLayout implements View.OnClickListener {
    /**
     * Last index passed to setCurrentIndex. It is not range-checked.
     */
    public int selectedIndex;

    /**
     * Must be assigned before setCurrentIndex does anything, and every element must be non-null.
     */
    public TabItemHolder[] tabItems;
    public TabClickListener tabClickListener;
    /**
     * Stored by setTabCallback; this class never reads it.
     */
    public TabCallback tabCallback;

    public BNRRMultiTabsBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * tab点击回调
     */
    @Override
    public void onClick(View tabView) {
        // The tab view's tag must hold an Integer. Any other tag fails the cast, and a null tag
        // fails when unboxed.
        int index = (int) tabView.getTag();
        // With no listener set, a click changes neither the selection nor the highlight.
        if (tabClickListener != null) {
            // The selection is updated before the listener runs, so the listener already sees the
            // new selectedIndex.
            setCurrentIndex(index);
            tabClickListener.onTabClick(tabView, index);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCurrentIndex(int index) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("BNRRMultiTabsBar", "setCurrentIndex index = " + index);
        }
        if (tabItems == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("BNRRMultiTabsBar", "setCurrentIndex: mTabItemHolders == null ");
            }
            return;
        }
        // An index outside the array is still stored. For example, index 5 with three items
        // deselects all three.
        this.selectedIndex = index;
        for (int i = 0; i < tabItems.length; i++) {
            // Exactly the item at the given index is selected, and every other item is cleared.
            tabItems[i].setSelected(i == index);
        }
    }


    public void setTabCallback(TabCallback tabCallback) {
        this.tabCallback = tabCallback;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public BNRRMultiTabsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BNRRMultiTabsBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface TabClickListener {
        void onTabClick(View view, int index);
    }
}
