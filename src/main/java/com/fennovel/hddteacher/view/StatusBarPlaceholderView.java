/*
 * Reserves room for the system status bar, whose pixel height is read once from the platform dimen
 * resource. The placeholderMode attribute picks one of two layouts: in STATUS_BAR_POSITION the
 * view measures itself to exactly that height, while in STATUS_BAR_USE_ROOT_VIEW it adds that
 * height as top padding and measures like a normal LinearLayout. Every constructor chains to the
 * three-argument one, so initAttributes runs before the first measure.
 */
package com.fennovel.hddteacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fennovel.hddteacher.R;

public class StatusBarPlaceholderView extends LinearLayout {

    public static final int STATUS_BAR_POSITION = 0;
    public static final int STATUS_BAR_USE_ROOT_VIEW = 1;

    public int statusBarHeight = 0;
    public int statusBarMode;

    public StatusBarPlaceholderView(Context context) {
        this(context, null);
    }

    public StatusBarPlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 初始化属性
     */
    @SuppressWarnings("all")
    public final void initAttributes(AttributeSet attrs) {
        int statusBarResID = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which leaves the height at 0.
        if(statusBarResID > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarResID);
        }
        if(attrs != null) {
            TypedArray statusBarModeArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarPlaceholderView);
            // A missing attribute falls back to STATUS_BAR_POSITION.
            statusBarMode = statusBarModeArray.getInt(R.styleable.StatusBarPlaceholderView_placeholderMode, STATUS_BAR_POSITION);
            statusBarModeArray.recycle();
        }
        // With no attrs the mode keeps its default 0, which is STATUS_BAR_POSITION, so no padding
        // is added.
        if(statusBarMode == STATUS_BAR_USE_ROOT_VIEW) {
            this.setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(statusBarMode == STATUS_BAR_POSITION) {
            // The height ignores heightMeasureSpec and the children: with a 72 px status bar the
            // view is 72 px tall even inside a taller parent.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
