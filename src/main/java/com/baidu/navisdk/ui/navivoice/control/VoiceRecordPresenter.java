/*
 * Drives the user's own voice record list. It loads the records of the logged-in user, shows them,
 * then posts a sync request for each record that reports it needs an update. It also deletes
 * records and reacts to publish or withdraw results that arrive on the message bus. isRequesting
 * stops list loads from overlapping and is cleared in both callbacks. onAttach registers the
 * message receiver and the controller voice callback, and onDetach removes both, so publish
 * results reach handlePublishResult only while the presenter is attached.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.framework.interfaces.voice.VoiceCallback;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.MessageBus.MessageReceiver;
import com.baidu.navisdk.framework.message.MessageBusImpl;
import com.baidu.navisdk.ui.navivoice.abstraction.RecordView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceView;
import com.baidu.navisdk.ui.navivoice.model.PublishResult;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.utils.VoiceNetRequest;
import com.baidu.navisdk.ui.navivoice.utils.VoiceNetRequest.VoiceRequestCallback;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.http.HttpUrlManager;
import com.baidu.navisdk.util.http.center.HttpParam;
import com.baidu.navisdk.util.http.center.StringHttpParam;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRecordPresenter extends BasePresenter2 {

    /**
     * Also handed to the superclass. The list and delete callbacks use it without a null check;
     * only handlePublishResult checks it.
     */
    public RecordView recordView;

    /**
     * While true, any further loadRecords call returns at once, even one that asks for the loading
     * indicator.
     */
    public boolean isRequesting = false;

    /**
     * The same instance must be passed to both addVoiceCallback and removeVoiceCallback so that
     * detaching removes what attaching added.
     */
    public VoiceCallback voiceListener = new VoiceCallback() {
    };

    /**
     * Registered for PublishResult messages only. The instanceof check drops any other message
     * type that reaches it.
     */
    public MessageReceiver messageListener = new MessageReceiver() {
        @Override
        public void onEvent(Object msg) {
            if (msg instanceof PublishResult) {
                handlePublishResult((PublishResult) msg);
            }
        }
    };
    
    /**
     * 处理语音发布按钮结果
     */
    private void handlePublishResult(PublishResult result) {
        if (result == null) return;
        boolean success = result.success;//请求服务器是否成功
        boolean published = result.publish;//是发布还是取消发布
        // Statistics are recorded even when no view is attached. Only the toast and the state
        // update below need recordView.
        if (success) {
            // A successful result records one event with the voice id, the category currently
            // selected in VoiceTipDialogHelper, and "1" for publish or "2" for withdraw. A failed
            // result records two events instead.
            UserOpStatistics.getInstance().add("3.12.2.4.3", result.voiceId, VoiceTipDialogHelper.selectedCategory, (published ? "1" : "2"));
        } else {
            UserOpStatistics.getInstance().add("3.12.2.4.4", result.voiceId, "", "");
            UserOpStatistics.getInstance().add("3.12.2.4.5", result.voiceId, "1", (result.publish ? "1" : "2"));
        }
        if (recordView != null) {
            // The state passed to updatePublishState follows this mapping. A publish that
            // succeeded gives 1; one that failed gives 2, unless the server JSON supplies
            // data.is_published. A withdrawal that succeeded gives 0, one that failed 1.
            int state = 0;
            if (result.success && result.publish) {
                state = 1;//1发布
                recordView.showToast("发布成功");
            } else if (!result.success && result.publish) {
                state = 2;//2审核中
                // Reading errmsg first means that if it is missing, the exception skips
                // is_published and the message, and the state stays 2. For example,
                // {"errmsg":"x","data":{"is_published":3}} gives state 3 and the toast "x". If
                // data or is_published is missing, the state stays 2 and the toast reads "审核中".
                try {
                    JSONObject json = new JSONObject(result.response);
                    String message = json.getString("errmsg");
                    state = json.getJSONObject("data").getInt("is_published");
                    if (!TextUtils.isEmpty(message)) {
                        recordView.showToast(message);
                    } else {
                        recordView.showToast("审核中");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    recordView.showToast("审核中");
                }
            } else if (result.success && !result.publish) {
                state = 0;
                recordView.showToast("取消发布成功");
            } else if (!result.success && !result.publish) {
                state = 1;
                recordView.showToast("取消发布失败");
            }
            recordView.updatePublishState(result.voiceId, state, result.publish);
        }
    }

    /**
     * A reload always shows the loading indicator, so it also shows the error view if the request
     * fails.
     */
    public void reloadRecords() {
        loadRecords(true);
    }


    public VoiceRecordPresenter(Context context, VoiceView view, RecordView recordView) {
        super(context, view, recordView);
        this.recordView = recordView;
    }

    /**
     * 获取语音列表
     */
    public void loadRecords(final boolean showLoading) {
        // When no user is logged in, no request is sent, showState(0) is shown, and isRequesting
        // is left unchanged.
        if (LoginHelper.isLogin()) {
            if (isRequesting) return;
            isRequesting = true;
            if (showLoading) recordView.showLoading();
            VoiceNetRequest.getRequest(HttpUrlManager.getInstance().getUrl("voiceMeRecordList"), new VoiceRequestCallback() {
                @Override
                public void onSuccess(String data) {
                    isRequesting = false;
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_pageVoiceRecordPresenter", "requestNet() ,success data = " + data);
                    }
                    // hideLoading runs even when showLoading was false for this call.
                    recordView.hideLoading();
                    List<VoiceItem> items = VoiceItem.parseList(data);
                    recordView.showRecords(items);
                    //同步语音状态
                    syncUpdates(items);
                }

                @Override
                public void onFailure(String response) {
                    isRequesting = false;
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_pageVoiceRecordPresenter", "requestNet() , fail data = " + response);
                    }
                    // The error view appears only when this load showed the loading indicator, so
                    // a silent refresh fails without any visible change.
                    if (showLoading) {
                        recordView.showError();
                    }
                }
            });
        } else recordView.showState(0);
    }

    /**
     * 同步语音状态
     */

    public void syncUpdates(List<VoiceItem> list) {
        // A null list does nothing. Every item gets its own parameter list (its id and type "2"),
        // but a POST goes out only for items whose needsUpdate is true. These requests are not
        // guarded by isRequesting and run independently of one another.
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            List<HttpParam> attrs = new ArrayList<HttpParam>();
            // Declared final so each callback captures its own item and logs and counts the right
            // id.
            final VoiceItem item = list.get(i);
            attrs.add(new StringHttpParam("id", item.getId()));
            attrs.add(new StringHttpParam("type", "2"));
            if (item.needsUpdate()) {
                //发送同步语音状态请求
                VoiceNetRequest.postRequest(HttpUrlManager.getInstance().getUrl("voiceUpdate"), new VoiceRequestCallback() {
                    @Override
                    public void onSuccess(String data) {
                        UserOpStatistics.getInstance().add("3.12.3.6", item.getId(), "2", "1");
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("null", "notifyUpdate(), success id = " + item.getId());
                        }
                    }

                    @Override
                    public void onFailure(String response) {
                        UserOpStatistics.getInstance().add("3.12.3.6", item.getId(), "2", "2");
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("null", "notifyUpdate(), fail id = " + item.getId());
                        }
                    }
                }, attrs);
            }
        }
    }

    /**
     * 谈出框删除语音 请求网络
     */
    public void deleteRecord(final String id) {
        List<HttpParam> attrs = new ArrayList<HttpParam>();
        attrs.add(new StringHttpParam("id", id));
        // Posts a delete for this record id. On success the voice manager is told that the voice
        // data changed before the row is removed. The list is refreshed whether the delete succeeds
        // or fails.
        recordView.showLoading("正在删除");
        VoiceNetRequest.postRequest(HttpUrlManager.getInstance().getUrl("voiceMeRecordDel"), new VoiceRequestCallback() {
            @Override
            public void onSuccess(String data) {
                // The controller is told the voice data changed before the row is removed from the
                // view.
                getController().notifyVoiceDataChanged();
                recordView.removeRecord(id);
                recordView.showToast("删除成功");
                recordView.refreshList();
            }

            @Override
            public void onFailure(String response) {
                recordView.showToast("删除失败");
                recordView.refreshList();
            }
        }, attrs);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        //register voice button result listener
        MessageBus.getInstance().register(messageListener, PublishResult.class);
        getController().addVoiceCallback(voiceListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((MessageBusImpl) MessageBus.getInstance()).unregister(messageListener);
        getController().removeVoiceCallback(voiceListener);
    }
}
