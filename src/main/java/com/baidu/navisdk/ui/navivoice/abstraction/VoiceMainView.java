/*
 * Gives the main page four display states: loading, error, cleared, and filled with banners and
 * categories passed together in one call.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import com.baidu.navisdk.ui.navivoice.model.VoiceBanner;
import com.baidu.navisdk.ui.navivoice.model.VoiceCategory;

import java.util.List;

/**
 * The voice main page: banners and categories.
 */
public interface VoiceMainView {
    void showLoading();

    void showError();

    void clear();

    void showData(List<VoiceBanner> banners, List<VoiceCategory> categories);
}
