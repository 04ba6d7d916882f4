/*
 * Adds the user's record handling to PublishView: a loading dialog with text, replacing the record
 * list, removing one record, and updating a record's publish state.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import com.baidu.navisdk.ui.navivoice.model.VoiceItem;

import java.util.List;

/**
 * The user's voice page: the user's records.
 */
public interface VoiceUserView extends PublishView {
    void onRecordClick();

    void showLoadingDialog(String text);

    void dismissLoadingDialog();

    void removeRecord(String id);

    void setRecords(List<VoiceItem> records);

    /** state: 0 not published, 1 published, 2 in review. */
    void updatePublishState(String id, int state, boolean success);
}
