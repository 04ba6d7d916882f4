package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for LoadSir's LoadService: the target view sits in a frame that shows either the
 * target ({@link #showSuccess}) or the view of one registered state ({@link #showCallback}).
 */
public class LoadService {

    private final LoadSir loadSir;
    private final View target;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> shown = new HashMap<>();

    LoadService(LoadSir loadSir, View target, Callback.OnReloadListener onReloadListener) {
        this.loadSir = loadSir;
        this.target = target;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(loadLayout, index, params);
        }
        show(target);
    }

    public void showSuccess() {
        show(target);
    }

    public void showCallback(Class<? extends Callback> callback) {
        if (!loadSir.callbacks.contains(callback)) {
            throw new IllegalArgumentException(callback.getSimpleName() + " is not registered with LoadSir");
        }
        Callback state = shown.get(callback);
        if (state == null) {
            try {
                state = callback.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            state.setCallback(null, target.getContext(), onReloadListener);
            shown.put(callback, state);
        }
        show(state.getRootView());
    }

    private void show(View view) {
        if (view.getParent() == loadLayout && loadLayout.getChildCount() == 1) {
            return;
        }
        loadLayout.removeAllViews();
        loadLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
