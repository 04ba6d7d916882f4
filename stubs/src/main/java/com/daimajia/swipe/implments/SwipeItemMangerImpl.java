package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SwipeItemMangerImpl of daimajia's SwipeLayout library (served only against the old
 * support library), in its single mode: one item open at a time. bind() finds the item's
 * SwipeLayout, follows its opening and closing by position and, for recycled views, shows the
 * bound position's state.
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    private static final int NONE = -1;

    private final SwipeAdapterInterface adapter;
    /** Each shown SwipeLayout and the position it is bound to. */
    private final Map<SwipeLayout, Integer> shownLayouts = new HashMap<>();
    private int openPosition = NONE;
    private boolean binding;

    public SwipeItemMangerImpl(SwipeAdapterInterface adapter) {
        this.adapter = adapter;
    }

    public void bind(View view, int position) {
        SwipeLayout layout = view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (layout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        if (!shownLayouts.containsKey(layout)) {
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout opened) {
                    if (binding) {
                        return;
                    }
                    openPosition = shownLayouts.get(opened);
                    for (SwipeLayout other : shownLayouts.keySet()) {
                        if (other != opened) {
                            other.close();
                        }
                    }
                }

                @Override
                public void onClose(SwipeLayout closed) {
                    if (!binding && openPosition == shownLayouts.get(closed)) {
                        openPosition = NONE;
                    }
                }
            });
        }
        shownLayouts.put(layout, position);
        binding = true;
        if (position == openPosition) {
            layout.open();
        } else {
            layout.close();
        }
        binding = false;
    }

    @Override
    public boolean isOpen(int position) {
        return position == openPosition;
    }
}
