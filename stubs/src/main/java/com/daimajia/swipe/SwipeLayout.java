package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SwipeLayout of daimajia's SwipeLayout library (com.daimajia.swipelayout:library,
 * served only against the old support library). A FrameLayout whose last child is the surface and
 * whose first child the view behind it; there is no drag gesture: open() and close() stand in for
 * the swipe, slide the surface aside by the width of the view behind it or back, and tell the
 * listeners.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status { Open, Close }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open() {
        setStatus(Status.Open);
    }

    public void close() {
        setStatus(Status.Close);
    }

    private void setStatus(Status next) {
        if (status == next) {
            return;
        }
        status = next;
        if (getChildCount() > 1) {
            getChildAt(getChildCount() - 1).setTranslationX(next == Status.Open ? -getChildAt(0).getWidth() : 0);
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (next == Status.Open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }
}
