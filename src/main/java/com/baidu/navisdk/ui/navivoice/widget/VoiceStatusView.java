/*
 * A view contract that renders a pack's download state, with one method per state and the progress
 * in percent where it applies.
 */
package com.baidu.navisdk.ui.navivoice.widget;

/**
 * A view that shows a voice pack's state (BNDownloadProgressButton).
 */
public interface VoiceStatusView {
    void showInUse();

    void showReadyToUse();

    /** Downloading, with the pause action. */
    void showPaused(int percentage);

    void showContinueDownload(int percentage);

    void showWaitingDownload();

    /** Not downloaded: the download action, with the caller's text. */
    void showUndownloaded(String text);
}
