/*
 * Callbacks for publishing a pack, by id, into a numbered category, and for revoking an item's
 * publication.
 */
package com.baidu.navisdk.ui.navivoice.listener;

import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

/**
 * Publishing a pack to a category, and withdrawing it.
 */
public interface CategoryListener {
    void onCategorySelected(String voiceId, int categoryId);

    void onRevoke(VoiceItem item);
}
