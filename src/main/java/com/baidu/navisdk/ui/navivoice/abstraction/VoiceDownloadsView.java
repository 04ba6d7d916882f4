/*
 * Adds to PublishView a lookup of a pack's preview address and a refresh of the whole page.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

/**
 * The page of downloaded voice packs.
 */
public interface VoiceDownloadsView extends PublishView {
    /** The preview address the page knows for a pack, or null. */
    String getVoiceUrl(String taskId);

    void refresh();
}
