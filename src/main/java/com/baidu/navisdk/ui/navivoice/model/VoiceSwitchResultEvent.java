/*
 * Immutable bus event saying whether the information of a pack to share arrived.
 */
package com.baidu.navisdk.ui.navivoice.model;

/**
 * Bus event: whether the info of a pack to share came.
 */
public class VoiceSwitchResultEvent {
    public final boolean succeed;

    public VoiceSwitchResultEvent(boolean succeed) {
        this.succeed = succeed;
    }
}
