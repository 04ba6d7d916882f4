/*
 * Builds and shows the dialogs offered for a voice item: a tip dialog whose actions depend on the
 * show type and the item's record, publish and download state, and a picker dialog used for both
 * choosing a publish category and choosing a report reason. Each dialog is created lazily on first
 * use and then reused, and a show call made while that dialog is already showing returns early.
 * Tip action clicks are forwarded to the TipListener and then close the dialog; picker clicks are
 * forwarded to the CategoryListener or ReportListener.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.navisdk.ui.navivoice.listener.CategoryListener;
import com.baidu.navisdk.ui.navivoice.listener.ReportListener;
import com.baidu.navisdk.ui.navivoice.listener.TipListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceCategory;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.widget.PickerDialog;
import com.baidu.navisdk.ui.navivoice.widget.VoiceTipDialog;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class VoiceTipDialogHelper {
    private static final String TAG = "voice_pageVoiceTipDialogHelper";
    /**
     * Static, so it is shared by every helper instance; holds the category name last picked in the
     * publish picker.
     */
    public static String selectedCategory;
    public VoiceTipDialog tipDialog;
    /**
     * One picker instance serves both the publish and report dialogs; whichever show call runs
     * last sets its title, items and listener.
     */
    public PickerDialog pickerDialog;

    /**
     * 弹出提示框
     */
    public void showTipDialog(final Activity activity, final VoiceItem dataBean, final TipListener listener, int showType) {
        // dataBean must be non-null, since getId is called before any check.
        String id = dataBean.getId();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showDialog(), dataBean = " + dataBean + " listener = " + listener + " showType = " + showType);
        }

        // Created with the first activity passed and reused for later calls, even if a later call
        // passes another activity.
        if (tipDialog == null) {
            tipDialog = new VoiceTipDialog(activity);
        }

        if (tipDialog.isShowing()) {
            return;
        }

        // A null id or the id "putonghua99" gets no dialog.
        if (id == null || TextUtils.equals(id, "putonghua99")) {
            return;
        }

        // Only items whose status is 0, 4 or 6 get a dialog.
        int dataBeanState = dataBean.getStatus().getStatus();
        if (dataBeanState != 0 && dataBeanState != 4 && dataBeanState != 6) {
            return;
        }

        List<VoiceTipDialog.TipAction> actionList = new ArrayList<>();
        addTipActions(actionList, showType, dataBean);

        tipDialog.setVoiceItem(dataBean);
        // Cleared before adding so actions left from the previously shown item do not remain.
        tipDialog.clearActions();
        for (int i = 0; i < actionList.size(); i++) {
            tipDialog.addAction(actionList.get(i));
        }

        tipDialog.setActionListener(new VoiceTipDialog.TipActionListener() {
            @Override
            public void onActionClick(VoiceTipDialog.TipAction tipAction) {
                // With no listener the click is ignored and the dialog stays open, because
                // returning here skips the dismiss below.
                if (listener == null) {
                    return;
                }
                switch (tipAction) {
                    case DEL:
                        listener.clickDel(dataBean, false);
                        break;
                    case DEL_NET:
                        listener.clickDel(dataBean, true);
                        break;
                    case EDIT:
                        listener.clickEdit(dataBean);
                        break;
                    case PUBLISH:
                        listener.clickPublish(dataBean, true);
                        break;
                    case PUBLISH_CANCEL:
                        listener.clickPublish(dataBean, false);
                        break;
                    case REPORT:
                        listener.clickReport(dataBean);
                        break;
                    case SHARE:
                        listener.clickShared(dataBean);
                        break;
                    default:
                        break;
                }
                // Every click that reaches the switch closes the dialog, including actions with no
                // case.
                dismissTipDialog();
            }
        });

        // Shown only while the activity is still alive, so no dialog is attached to a finishing
        // activity.
        if (!tipDialog.isShowing() && activity != null && !activity.isFinishing()) {
            tipDialog.show();
        }
    }

    /**
     * 关闭弹出的选择框
     */
    public void dismissPickerDialog() {
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
    }

    /**
     * Actions are appended in a fixed order. Example: showType 0, record state 4 and publish state
     * 0 give SHARE, EDIT, PUBLISH, DEL_NET; DEL is not added because showType is 0.
     */
    private void addTipActions(List<VoiceTipDialog.TipAction> actionList, int showType, VoiceItem dataBean) {
        if (actionList == null || dataBean == null) {
            return;
        }
        // 1. 分享
        if (showType != 3 && dataBean.getRecordState() == 4) {
            actionList.add(VoiceTipDialog.TipAction.SHARE);
        }
        // 2. 编辑、发布、取消发布、删除
        if (showType == 0) {
            // EDIT is hidden while the publish state is 1 or 2.
            if (dataBean.getPublishState() != 1 && dataBean.getPublishState() != 2) {
                actionList.add(VoiceTipDialog.TipAction.EDIT);
            }
            if (dataBean.getRecordState() == 4) {
                // Publishing choices need record state 4: state 1 offers PUBLISH_CANCEL, states 0
                // and 3 offer PUBLISH, and any other state offers neither.
                if (dataBean.getPublishState() == 1) {
                    actionList.add(VoiceTipDialog.TipAction.PUBLISH_CANCEL);
                } else if (dataBean.getPublishState() == 0 || dataBean.getPublishState() == 3) {
                    actionList.add(VoiceTipDialog.TipAction.PUBLISH);
                }
            }
            // For showType 0, DEL_NET is added whatever the record or publish state.
            actionList.add(VoiceTipDialog.TipAction.DEL_NET);
        }
        // 3. 举报
        if (showType == 1) {
            if (!dataBean.isReported()) {
                actionList.add(VoiceTipDialog.TipAction.REPORT);
            }
        }
        // 4. 卸载本地
        if (VoiceController.getInstance().isVoiceDownloaded(dataBean.getId()) && showType != 0) {
            actionList.add(VoiceTipDialog.TipAction.DEL);
        }
    }

    /**
     * 关闭提示框
     */
    public void dismissTipDialog() {
        // Logs on every call, unlike the other log calls here, which are guarded by
        // LogUtil.LOGGABLE.
        LogUtil.e(TAG, "dismissNormalDialog() ");

        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * 弹出发布选择框
     */
    public void showPublishDialog(final Activity activity, final List<VoiceCategory> categories, final CategoryListener listener, final VoiceItem item) {
        if (pickerDialog == null) {
            pickerDialog = new PickerDialog(activity);
        }

        if (pickerDialog.isShowing()) {
            return;
        }

        pickerDialog.setTitleText("要发布到哪个类别");
        pickerDialog.setTitleSize(18f);
        pickerDialog.setHeaderText("发布语音");
        // Names are collected in the same order as categories, so one click position indexes both
        // lists; null categories give an empty picker.
        final List<String> categoryNames = new ArrayList<>();
        if (categories != null) {
            for (VoiceCategory category : categories) {
                categoryNames.add(category.getName());
            }
        }

        pickerDialog.setSelectable(true);
        pickerDialog.setItems(categoryNames);
        pickerDialog.updateItems();
        pickerDialog.setItemListener(new PickerDialog.PickerItemListener() {
            @Override
            public void onItemClick(int position) {
                // selectedCategory is set even when listener is null. The handler does not close
                // the picker; dismissPickerDialog does.
                selectedCategory = categoryNames.get(position);
                if (listener != null) {
                    // item must be non-null here whenever a listener is given.
                    listener.onCategorySelected(item.getId(), categories.get(position).getId());
                }
            }
        });

        if (!pickerDialog.isShowing() && activity != null && !activity.isFinishing()) {
            pickerDialog.show();
        }
    }

    /**
     * 弹出举报选择框
     */
    public void showReportDialog(final Activity activity, final ReportListener listener, final VoiceItem item) {
        if (pickerDialog == null) {
            pickerDialog = new PickerDialog(activity);
        }

        if (pickerDialog.isShowing()) {
            return;
        }

        // Checked after the picker is created, so a null item still creates the picker but shows
        // nothing.
        if (item == null) {
            return;
        }

        pickerDialog.setTitleText("请选择您举报的原因");
        pickerDialog.setTitleSize(20f);
        pickerDialog.setHeaderText("举报");
        final List<String> reportReasons = new ArrayList<>();
        reportReasons.add("标题");
        reportReasons.add("图片");
        reportReasons.add("其他");

        pickerDialog.setSelectable(false);
        pickerDialog.setItems(reportReasons);
        pickerDialog.updateItems();
        pickerDialog.setItemListener(new PickerDialog.PickerItemListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check keeps an out-of-range position from reaching reportReasons.get.
                if (listener != null && position >= 0 && position < reportReasons.size()) {
                    listener.onReport(item, reportReasons.get(position));
                }
            }
        });

        if (!pickerDialog.isShowing() && activity != null && !activity.isFinishing()) {
            pickerDialog.show();
        }
    }
}
