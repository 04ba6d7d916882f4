/*
 * Builds a title bar by inflating a fixed layout into a vertical LinearLayout, then keeps
 * references to its status-bar spacer, its three clickable CheckedTextViews and its divider. The
 * left, title and right views pass their clicks to a single Delegate. Setters change text, icons
 * and sizes directly on the child views. Sizes are in pixels, and dp2px converts dp values for
 * callers.
 */
package com.fennovel.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fennovel.common.R;

/**
 * The bar on top of a screen: a status-bar background, then a left icon, a centred title and a
 * right text or icon, then a divider. Clicks on the left, title and right parts go to the
 * {@link Delegate} (BaseActivity).
 */
public class TitleBar extends LinearLayout {

    /**
     * Receives the bar's clicks; the constructor wires only the left, title and right views to it.
     */
    public interface Delegate {
        void onClickLeftCtv();

        void onClickTitleCtv();

        void onClickRightCtv();

        void onClickRightSecondaryCtv();
    }

    private final View statusBarBackground;
    private final CheckedTextView leftCtv;
    private final CheckedTextView titleCtv;
    private final CheckedTextView rightCtv;
    private final View dividerView;
    /**
     * Null until setDelegate is called; while it is null, clicks are ignored rather than failing.
     */
    private Delegate delegate;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be vertical so that the status background, the row of controls and the divider
        // stack from top to bottom.
        setOrientation(VERTICAL);
        // Inflates into this view, so the findViewById calls below can find the children; they
        // must come after this line.
        inflate(context, R.layout.view_title_bar, this);
        statusBarBackground = findViewById(R.id.v_title_bar_status);
        leftCtv = findViewById(R.id.ctv_title_bar_left);
        titleCtv = findViewById(R.id.ctv_title_bar_title);
        rightCtv = findViewById(R.id.ctv_title_bar_right);
        dividerView = findViewById(R.id.v_title_bar_divider);
        leftCtv.setOnClickListener(v -> {
            if (delegate != null) delegate.onClickLeftCtv();
        });
        titleCtv.setOnClickListener(v -> {
            if (delegate != null) delegate.onClickTitleCtv();
        });
        rightCtv.setOnClickListener(v -> {
            if (delegate != null) delegate.onClickRightCtv();
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; with GONE the divider also gives up its
     * space.
     */
    public void setDividerViewVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    public void setTitleText(CharSequence text) {
        titleCtv.setText(text);
    }

    public void setTitleText(@StringRes int resId) {
        titleCtv.setText(resId);
    }

    /**
     * Puts the icon on the start side (right in right-to-left layouts); 0 means no drawable, so 0
     * removes the icon.
     */
    public void setLeftIcon(@DrawableRes int resId) {
        leftCtv.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public TextView getTitleCtv() {
        return titleCtv;
    }

    public TextView getRightCtv() {
        return rightCtv;
    }

    public void setRightText(@StringRes int resId) {
        rightCtv.setText(resId);
    }

    public void setRightText(CharSequence text) {
        rightCtv.setText(text);
    }

    public void setRightDrawable(Drawable drawable) {
        // Puts the drawable on the end side and clears the other three sides, so an icon set
        // earlier on another side is removed.
        rightCtv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public void setRightWidth(int width) {
        // Changes the existing layout params in place, so the value is in pixels or a LayoutParams
        // constant such as WRAP_CONTENT; requestLayout makes the change take effect.
        rightCtv.getLayoutParams().width = width;
        rightCtv.requestLayout();
    }

    /**
     * The view behind the status bar, for a transparent status bar over this bar.
     */
    public View getStatusBarBackground() {
        return statusBarBackground;
    }

    /**
     * Sets the height of the status-bar background, e.g. to the status bar's height.
     */
    public void setBackgroundResourcesHeight(int height) {
        // The height is in pixels. The params come from the inflated layout, so no new object is
        // created.
        statusBarBackground.getLayoutParams().height = height;
        statusBarBackground.requestLayout();
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel for positive dp; for example, 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
