/*
 * Draws one rounded dot per pager page, the current page as a wider pill, and during a swipe moves
 * the pill's extra width and colour toward the next dot in proportion to the scroll offset. Sizes
 * start from dp defaults and are then overridden by XML attributes. setWithViewPager copies the
 * page count and current page and subscribes to page changes; the listener updates currentPosition
 * and positionOffset and invalidates, and onDraw reads both to lay out every dot.
 */
package com.fennovel.hddteacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fennovel.common.utils.SizeUtils;
import com.fennovel.hddteacher.R;

public class CustomerIndicator extends LinearLayout {

    /**
     * While zero, onDraw draws nothing.
     */
    public int pageCount = 0;

    /**
     * Width in pixels of the pill for the current page; dotSize is both a dot's width and the
     * height of every dot.
     */
    public float selectedWidth = 0;

    public float dotSize = 6F;

    public float dotSpacing = 10F;

    public int currentPosition = 0;

    /**
     * Fraction from 0 to 1 of the way from currentPosition to the next page, updated only while
     * animateOnScroll is true.
     */
    public float positionOffset = 0;

    public RectF indicatorRect = new RectF();

    /**
     * Fixed colours; they are not read from attributes.
     */
    public int normalColor = 0xFF7f7f7f;
    public int selectedColor = 0xFFFFFFFF;
    public Paint paint;

    /**
     * When true the indicator follows every scroll step; when false it jumps only when a page is
     * selected.
     */
    public boolean animateOnScroll = true;

    public CustomerIndicator(Context context) {
        this(context, null);
    }

    public CustomerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults must be set first because readAttributes uses them as fallback values.
        initDefaults();
        readAttributes(attrs, defStyleAttr);
    }

    public final void initDefaults() {
        selectedWidth = SizeUtils.dp2px(10F);
        dotSize = SizeUtils.dp2px(6F);
        dotSpacing = SizeUtils.dp2px(5F);
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(normalColor);
        paint.setStyle(Paint.Style.FILL);
        // A ViewGroup skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
    }


    public final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomerIndicator, defStyleAttr, 0);
        selectedWidth = a.getDimension(R.styleable.CustomerIndicator_ci_selectedWidth, selectedWidth);
        dotSize = a.getDimension(R.styleable.CustomerIndicator_ci_dotSize, dotSize);
        dotSpacing = a.getDimension(R.styleable.CustomerIndicator_ci_spacing, dotSpacing);
        animateOnScroll = a.getBoolean(R.styleable.CustomerIndicator_ci_animate, true);
        a.recycle();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || pageCount == 0) {
            return;
        }

        float left, right;
        int color;

        // Dots before the current one sit at a fixed pitch of dotSize + dotSpacing, the current
        // and next dots share the pill's extra width, and later dots are pushed right by it.
        // Example with dot 6, spacing 5, pill 10, current 0, offset 0.5: dot 0 spans 0 to 8, dot 1
        // spans 13 to 21, dot 2 spans 26 to 32.
        for (int i = 0; i < pageCount; i++) {

            if (i < currentPosition) {

                left = i * (dotSize + dotSpacing);
                right = left + dotSize;
                color = normalColor;

            } else if (i == currentPosition) {

                left = i * (dotSize + dotSpacing);
                right = left + dotSize + (selectedWidth - dotSize) * (1 - positionOffset);
                // At offset 0 this gives the selected colour and at offset 1 the normal colour.
                color = blendColor(1 - positionOffset, normalColor, selectedColor);
            } else if (i == currentPosition + 1) {

                left = (i - 1) * (dotSize + dotSpacing) + dotSize + (selectedWidth - dotSize) * (1 - positionOffset) + dotSpacing;
                right = i * (dotSize + dotSpacing) + selectedWidth;
                // Mirror of the current dot: it goes from normal toward selected as the offset
                // grows.
                color = blendColor(1 - positionOffset, selectedColor, normalColor);
            } else {

                // Dots after the pill are shifted by selectedWidth instead of dotSize.
                left = (i - 1) * (dotSize + dotSpacing) + (selectedWidth + dotSpacing);
                right = left + dotSize;
                color = normalColor;

            }

            indicatorRect.top = 0;
            indicatorRect.left = left;
            indicatorRect.right = right;
            indicatorRect.bottom = dotSize;

            paint.setColor(color);
            // A corner radius of half the height rounds each end into a full semicircle.
            canvas.drawRoundRect(indicatorRect, dotSize / 2.0F, dotSize / 2.0F, paint);

        }

    }


    /**
     * Takes the page count once from the adapter, and the pager's current page; later adapter
     * changes are not picked up. The view must already have layout params.
     */
    public void setWithViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("viewpager adapter not be null");
        }

        pageCount = viewPager.getAdapter().getCount();
        currentPosition = viewPager.getCurrentItem();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Total width is one pitch per page but the last, plus the pill. Example: 4 pages, dot 6,
        // spacing 5, pill 10 gives 3 * 11 + 10 = 43 pixels.
        layoutParams.width = (int) ((pageCount - 1) * (dotSpacing + dotSize) + selectedWidth);
        layoutParams.height = (int) dotSize;

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Only in non-animated mode does selection move the pill; otherwise onPageScrolled
                // drives it.
                if (!animateOnScroll) {
                    currentPosition = position;
                    invalidate();
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                if (animateOnScroll) {
                    // The pager reports the leftmost visible page and how far it has scrolled
                    // toward the next, which is exactly what onDraw expects.
                    currentPosition = position;
                    CustomerIndicator.this.positionOffset = positionOffset;
                    invalidate();
                }
            }
        });
    }

    /**
     * Linear blend of each ARGB channel: ratio 0 gives color1 and 1 gives color2. Example halfway
     * between 0xFF7F7F7F and 0xFFFFFFFF: red is 127 + 128 * 0.5 = 191.
     */
    public final int blendColor(float ratio, int color1, int color2) {

        int red1 = Color.red(color1);
        int green1 = Color.green(color1);
        int blue1 = Color.blue(color1);
        int alpha1 = Color.alpha(color1);

        int red2 = Color.red(color2);
        int green2 = Color.green(color2);
        int blue2 = Color.blue(color2);
        int alpha2 = Color.alpha(color2);

        int newRed = (int) (red1 + ((red2 - red1) * ratio));
        int newGreen = (int) (green1 + ((green2 - green1) * ratio));
        int newBlue = (int) (blue1 + ((blue2 - blue1) * ratio));
        int alpha = (int) (alpha1 + ((alpha2 - alpha1) * ratio));
        return Color.argb(alpha, newRed, newGreen, newBlue);

    }

}
