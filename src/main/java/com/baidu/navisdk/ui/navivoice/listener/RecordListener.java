/*
 * Preview controls for one item, given as a pair of start and stop clicks.
 */
package com.baidu.navisdk.ui.navivoice.listener;

import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

/**
 * Starts and stops a pack's preview.
 */
public interface RecordListener {
    void clickStart(VoiceItem item);

    void clickStop(VoiceItem item);
}
