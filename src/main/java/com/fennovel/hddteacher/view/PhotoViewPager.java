/*
 * Changes only the touch interception of the stock ViewPager; scrolling, paging and onTouchEvent
 * are inherited unchanged.
 */
package com.fennovel.hddteacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of zoomable photos: a pinch that ends while the pager looks at the touch must not throw
 * ViewPager's "pointerIndex out of range", so such an event is not intercepted.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The (Context, AttributeSet) constructor is the one layout inflation uses, so the pager can
     * be declared in XML.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child, so the photo keeps its pinch.
            // Only IllegalArgumentException is caught, and any other exception still propagates.
            return false;
        }
    }
}
