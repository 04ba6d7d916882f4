/*
 * Callbacks that a pack-listing voice page offers its presenter: updates for preview playback and
 * download progress, list refreshes, loading and toast messages, a Wi-Fi prompt, a navigation-mode
 * check and access to the host Activity.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import android.app.Activity;

/**
 * A voice page that lists packs: play state of a preview (0 idle, 1 loading, 2 playing, 3 paused),
 * download state of a pack, loading, toasts and dialogs.
 */
public interface PublishView {
    void updatePlayState(int state, String url);

    boolean isNaviMode();

    void showLoading(String text);

    void hideLoading();

    /** from: 1 the voice page, 3 the voice page during navigation. */
    void deleteVoice(String taskId, int from);

    void showToast(String text);

    void refreshList();

    Activity getActivity();

    void updateDownloadState(String taskId, int state, int progress);

    void refreshCurrentItem();

    /** Asks whether to download off Wi-Fi. */
    void showWifiDialog(String taskId);
}
