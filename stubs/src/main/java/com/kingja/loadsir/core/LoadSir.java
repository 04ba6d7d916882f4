package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served by the registry): the page states
 * the app registers once, and {@link #register} to give a view those states.
 */
public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();
    final List<Class<? extends Callback>> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Wraps the target view so that it can be swapped for a registered state.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(this, (android.view.View) target, onReloadListener);
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback.getClass());
            return this;
        }

        /** Makes these the default instance's states. */
        public void commit() {
            DEFAULT.callbacks.clear();
            DEFAULT.callbacks.addAll(callbacks);
        }
    }
}
