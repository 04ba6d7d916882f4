/*
 * Drives the user's own recordings screen: it loads the logged-in user's records, deletes a record
 * on the server, and forwards record clicks to the view and then to the inherited playListener.
 * Publish and cancel-publish outcomes arrive as PublishResult messages on the MessageBus and are
 * mapped to a published state for the view. onStart registers the message receiver and
 * voiceCallback and onStop unregisters the same instances, so publish updates reach the view only
 * between those two calls.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.framework.interfaces.voice.VoiceCallback;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.MessageBusImpl;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceUserView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceView;
import com.baidu.navisdk.ui.navivoice.listener.RecordListener;
import com.baidu.navisdk.ui.navivoice.model.PublishResult;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.utils.VoiceNetRequest;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.http.HttpUrlManager;
import com.baidu.navisdk.util.http.center.HttpParam;
import com.baidu.navisdk.util.http.center.StringHttpParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceUserPresenter extends BasePresenter2 {
    public VoiceUserView view;

    public VoiceUserPresenter(Context context, VoiceView service, VoiceUserView view) {
        super(context, service, view);
        this.view = view;
    }

    /**
     * Messages of any other type are ignored.
     */
    public MessageBus.MessageReceiver messageCallback = new MessageBus.MessageReceiver() {
        @Override
        public void onEvent(Object message) {
            if (message instanceof PublishResult) {
                updatePublishState((PublishResult) message);
            }
        }
    };

    /**
     * Kept in a field so the same instance is passed to both register and unregister.
     */
    public VoiceCallback voiceCallback = new VoiceCallback() {
    };

    public RecordListener dataListener = new RecordListener() {
        @Override
        public void clickStart(VoiceItem dataBean) {
            view.onRecordClick();
            playListener.clickStart(dataBean);
        }

        @Override
        public void clickStop(VoiceItem dataBean) {
            playListener.clickStop(dataBean);
        }
    };

    /**
     * The id is sent as the "id" POST parameter. On success the controller is notified of changed
     * voice data before the record is removed from the view; the loading dialog is dismissed on
     * both success and failure.
     */
    public void deleteRecord(final String id) {
        List<HttpParam> params = new ArrayList<>();
        params.add(new StringHttpParam("id", id));

        view.showLoadingDialog("正在删除");
        VoiceNetRequest.postRequest(HttpUrlManager.getInstance()
                .getUrl("voiceMeRecordDel"), new VoiceNetRequest.VoiceRequestCallback() {
            @Override
            public void onSuccess(String responseString) {
                getController().notifyVoiceDataChanged();
                view.removeRecord(id);
                view.showToast("删除成功");
                view.dismissLoadingDialog();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showToast("删除失败");
                view.dismissLoadingDialog();
            }
        }, params);
    }

    @Override
    public void onStart() {
        super.onStart();
        MessageBus.getInstance().register(messageCallback, PublishResult.class);
        registerVoiceCallbackListener(voiceCallback);
    }

    /**
     * The bus is cast to MessageBusImpl for unregister, so this throws ClassCastException if
     * getInstance returns another implementation.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((MessageBusImpl) MessageBus.getInstance()).unregister(messageCallback);
        unregisterVoiceCallbackListener(voiceCallback);
    }

    public void loadVoiceRecords() {
        // Without a login no request is made and the view is left unchanged.
        if (!LoginHelper.isLogin()) {
            return;
        }

        String url = HttpUrlManager.getInstance().getUrl("voiceUserRecord");
        VoiceNetRequest.getRequest(url, new VoiceNetRequest.VoiceRequestCallback() {
            @Override
            public void onSuccess(String responseString) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("VoiceUserPresenter", "requestNet(), data = " + responseString);
                }
                if (view != null) {
                    view.setRecords(VoiceItem.parseList(responseString));
                }
            }

            @Override
            public void onFailure(String responseString) {
                // A failure is only logged; the records already shown stay as they are.
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("VoiceUserPresenter", "requestNet(), responseString = " + responseString);
                }
            }
        });
    }

    /**
     * Maps each publish/success pair to a published state: publish success gives 1, cancel success
     * 0 and cancel failure 1. A failed publish reads data.is_published from the response; for
     * example, a response with an empty errmsg and is_published 2 shows "审核中" and gives 2. A JSON
     * error, such as a missing errmsg or data field, also gives 2.
     */
    private void updatePublishState(PublishResult publishResult) {
        if (publishResult == null) {
            return;
        }

        if (view != null) {
            int dis_published;
            if (publishResult.publish && publishResult.success) {
                // 发布成功
                view.showToast("发布成功");
                dis_published = 1;
            } else if (publishResult.publish && !publishResult.success) {
                // 发布未成功
                dis_published = 1;
                try {
                    JSONObject jsonObject = new JSONObject(publishResult.response);
                    String errMsg = jsonObject.getString("errmsg");
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    dis_published = dataObject.getInt("is_published");

                    if (!TextUtils.isEmpty(errMsg)) {
                        view.showToast(errMsg);
                    } else {
                        view.showToast("审核中");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showToast("审核中");
                    dis_published = 2;
                }
            } else if (!publishResult.publish && publishResult.success) {
                // 取消发布成功
                view.showToast("取消发布成功");
                dis_published = 0;
            } else if (!publishResult.publish && !publishResult.success){
                // 取消发布失败
                view.showToast("取消发布失败");
                dis_published = 1;
            } else {
                dis_published = 0;
            }

            // The success flag is passed along with the state, so the view also learns whether the
            // request itself succeeded.
            view.updatePublishState(publishResult.voiceId, dis_published, publishResult.success);
        }
    }
}
