package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for LoadSir's Callback (com.kingja.loadsir:loadsir, not served by the registry): one
 * page state (loading, empty, error...) that a LoadService can show in place of its target view.
 * The view comes from {@link #onBuildView} or else the layout of {@link #onCreateView}; a click on
 * it reloads unless {@link #onReloadEvent} consumes it.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    public View getRootView() {
        if (rootView == null) {
            rootView = onBuildView(context);
            if (rootView == null) {
                rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            }
            rootView.setOnClickListener(v -> {
                if (!onReloadEvent(context, rootView) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    /** The layout of this state. */
    protected abstract int onCreateView();

    /** A view built in code instead of {@link #onCreateView}'s layout; null for the layout. */
    protected View onBuildView(Context context) {
        return null;
    }

    /** True when the callback handles a click on its view itself, so no reload happens. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Called once the view exists. */
    protected void onViewCreate(Context context, View view) {
    }
}
