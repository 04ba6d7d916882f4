/*
 * Adds nothing to VoicePresenter; its constructor only passes the context and VoiceView up, so
 * subclasses share the same setup.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import android.content.Context;

/**
 * Base of the presenters of the voice pages that list no packs of their own (the main page).
 */
public abstract class VoiceBasePresenter extends VoicePresenter {
    public VoiceBasePresenter(Context context, VoiceView controller) {
        super(context, controller);
    }
}
