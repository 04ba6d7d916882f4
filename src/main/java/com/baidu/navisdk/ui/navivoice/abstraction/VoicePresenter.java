/*
 * Stores the page's context and VoiceView once, at construction, and hands them out through
 * getters. The lifecycle hooks do nothing unless a subclass overrides them.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import android.content.Context;

/**
 * Base of the voice pages' presenters: the page's context and the voice packs (a VoiceView) it works
 * on. The page calls the lifecycle methods.
 */
public abstract class VoicePresenter {
    private final Context context;
    private final VoiceView controller;

    public VoicePresenter(Context context, VoiceView controller) {
        this.context = context;
        this.controller = controller;
    }

    public Context getContext() {
        return context;
    }

    public VoiceView getController() {
        return controller;
    }

    /**
     * Every hook is empty by default, so a subclass overrides only the ones it needs and loses
     * nothing by skipping super.
     */
    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
