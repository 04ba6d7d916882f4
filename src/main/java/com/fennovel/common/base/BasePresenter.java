/*
 * Base presenter that holds its screen only weakly and forgets it on ON_DESTROY. A screen calls
 * attachView and registers the presenter as a lifecycle observer. Presenter code has to null-check
 * getView, which returns null before attach, after destroy, or once the screen has been collected.
 */
package com.fennovel.common.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Holds its screen while the screen lives: the screen attaches itself and adds the presenter as
 * an observer of its lifecycle, and the presenter lets go of it when the screen is destroyed.
 */
public class BasePresenter<V extends BaseView> implements LifecycleEventObserver {

    private WeakReference<V> view;

    public void attachView(V view) {
        // The weak reference does not keep the screen from being collected.
        this.view = new WeakReference<>(view);
    }

    /**
     * The attached screen, or null once it is destroyed.
     */
    public V getView() {
        return view == null ? null : view.get();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Every other event is ignored; only destroy drops the reference.
            view = null;
        }
    }
}
