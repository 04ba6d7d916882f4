/*
 * Offers two entry points for a picked pack: one hands the id straight to the VoiceView, and the
 * other only shows a toast dialog built from the name and size.
 */
package com.baidu.navisdk.ui.navivoice;

import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceView;
import com.baidu.navisdk.ui.util.TipTool;

import java.util.Locale;

/**
 * Starts the download of a voice pack the user picked: at once, or, off Wi-Fi, only a prompt with the
 * pack's size, so the user can start it when on Wi-Fi.
 */
public class VoiceDownloadManager {
    /**
     * The voice packs that downloads go through, fixed at construction.
     */
    private final VoiceView voices;

    public VoiceDownloadManager(VoiceView voices) {
        this.voices = voices;
    }

    public void download(String id, String name) {
        voices.downloadVoice(id);
    }

    public void downloadWithPrompt(String id, String name, long size) {
        // size is divided by 1048576 to give megabytes with one decimal, e.g. 3670016 becomes 3.5.
        // Locale.US keeps a point as the decimal separator whatever the device locale is.
        TipTool.onCreateToastDialog(AppContextProvider.getInstance().getContext(),
                String.format(Locale.US, "%s (%.1fM)，请连接WiFi后下载", name, size / 1048576f));
    }
}
