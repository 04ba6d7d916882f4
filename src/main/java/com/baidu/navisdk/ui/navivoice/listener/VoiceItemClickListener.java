/*
 * Callbacks a voice pack list raises for a row's actions: the more button with the action set to
 * offer, reporting and publishing. An implementation opens the matching dialog for the item
 * passed.
 */
package com.baidu.navisdk.ui.navivoice.listener;

import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

/**
 * A click on a voice pack's row: its action dialog, the report picker, the publish picker.
 */
public interface VoiceItemClickListener {
    /** showType: which actions the dialog offers (see VoiceTipDialogHelper). */
    void onItemMore(VoiceItem item, int showType);

    void onItemReport(VoiceItem item);

    void onItemPublish(VoiceItem item);
}
