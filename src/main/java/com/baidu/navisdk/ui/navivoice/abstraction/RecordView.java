/*
 * Adds record management to PublishView: loading, error and state screens, a list of records,
 * removing one by id, and changing a record's publish state.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

import java.util.List;

/**
 * The page of the user's own recorded voice packs. showState(0): not signed in.
 */
public interface RecordView extends PublishView {
    /**
     * Overloads PublishView's showLoading(String) with a form that takes no text.
     */
    void showLoading();

    void showRecords(List<VoiceItem> records);

    void showError();

    void showState(int state);

    void removeRecord(String id);

    /** state: 0 not published, 1 published, 2 in review. */
    void updatePublishState(String id, int state, boolean published);
}
