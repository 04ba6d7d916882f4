/*
 * Adds loading, error and content screens to PublishView. The content call carries both the
 * offered data and the ids already on the device.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import com.baidu.navisdk.ui.navivoice.model.VoiceSquareData;

import java.util.List;

/**
 * The voice square page: the packs on offer, marked with the downloaded ones.
 */
public interface SquareView extends PublishView {
    void showLoading();

    void showError();

    void showSquare(VoiceSquareData data, List<String> downloadedIds);
}
