/*
 * Click callbacks from a pack's button or dialog. Download, pause, resume and switch take only the
 * pack id, while report, edit, delete, publish and share take the whole item.
 */
package com.baidu.navisdk.ui.navivoice.listener;

import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

/**
 * What the user asks of a voice pack, from its download button or its action dialog.
 */
public interface TipListener {
    void clickDownload(String id);

    void clickPause(String id);

    void clickResume(String id);

    void clickSwitchVoice(String id);

    void clickReport(VoiceItem item);

    void clickEdit(VoiceItem item);

    /** isTabMine: true to delete the record on the server, false the downloaded pack. */
    void clickDel(VoiceItem item, boolean isTabMine);

    /** isTabMine: true to publish, false to withdraw a publication. */
    void clickPublish(VoiceItem item, boolean isTabMine);

    void clickShared(VoiceItem item);
}
