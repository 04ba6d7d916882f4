/*
 * A presenter drives a category's paged list through this view. It reads the category and the
 * current load state, sets the state as loading goes on, and passes each batch of items over.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import com.baidu.navisdk.ui.navivoice.model.VoiceCategory;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

import java.util.List;

/**
 * The page of one category's voice packs, loaded page by page. Load state: 0 loading, 1 failed,
 * 2 no more pages, 3 more pages.
 */
public interface VoiceGridView extends PublishView {
    void onItemClick();

    int getLoadState();

    void setLoadState(int state);

    VoiceCategory getCategory();

    void showLoading();

    void showContent();

    void showError();

    void addItems(List<VoiceItem> items);
}
