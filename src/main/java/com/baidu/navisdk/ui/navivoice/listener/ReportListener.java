/*
 * A single callback carrying the reported item and the reason text chosen.
 */
package com.baidu.navisdk.ui.navivoice.listener;

import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

/**
 * Reporting a pack, with the reason picked.
 */
public interface ReportListener {
    void onReport(VoiceItem item, String reason);
}
