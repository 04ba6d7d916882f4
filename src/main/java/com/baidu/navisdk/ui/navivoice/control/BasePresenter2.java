/*
 * Presenter for a voice-pack list page. It turns item taps into controller calls, dialogs, network
 * requests and audio previews, and it turns bus events back into view updates. Item menus flow
 * through itemActionListener, voiceUpdateListener, revokeListener and reportListener, which open
 * dialogs on the PublishView and send requests through VoiceNetRequest or the controller. Previews
 * run playListener, then VideoDownloader, then downloadStateListener, then AudioPlayer, with
 * currentPlayVoiceUrl as the shared marker of which preview is live. Download and switch events
 * arrive on the MessageBus only after registerMessageListeners and are dispatched by
 * handleVoiceDownState; release undoes that setup and stops playback.
 */
package com.baidu.navisdk.ui.navivoice.control;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.framework.interfaces.voice.VoiceCallback;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.MessageBusImpl;
import com.baidu.navisdk.ui.navivoice.abstraction.PublishView;
import com.baidu.navisdk.ui.navivoice.abstraction.VoicePresenter;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceView;
import com.baidu.navisdk.ui.navivoice.listener.CategoryListener;
import com.baidu.navisdk.ui.navivoice.listener.RecordListener;
import com.baidu.navisdk.ui.navivoice.listener.ReportListener;
import com.baidu.navisdk.ui.navivoice.listener.TipListener;
import com.baidu.navisdk.ui.navivoice.listener.VoiceItemClickListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceCategories;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemStatus;
import com.baidu.navisdk.ui.navivoice.model.VoiceSwitchResultEvent;
import com.baidu.navisdk.ui.navivoice.utils.VideoDownloader;
import com.baidu.navisdk.ui.navivoice.utils.VoiceButtonUtils;
import com.baidu.navisdk.ui.navivoice.utils.VoiceFileUtils;
import com.baidu.navisdk.ui.navivoice.utils.VoiceNetRequest;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNBaseDialog;
import com.baidu.navisdk.ui.widget.BNMessageDialog;
import com.baidu.navisdk.util.common.ListUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;
import com.baidu.navisdk.widget.media.AudioPlayer;

/**
 * Builds on VoicePresenter, whose getController() and getContext() supply the voice controller and
 * Android context used throughout this class.
 */
public class BasePresenter2 extends VoicePresenter {

    private static final String TAG = "voice_pageVoiceBaseNormalPresenter";

    /**
     * Separate from the VoiceView handed to the superclass; every view call in this class goes to
     * this PublishView.
     */
    public PublishView view;
    public VoiceTipDialogHelper dialogHelper = new VoiceTipDialogHelper();
    /**
     * Created lazily by the first clickStart through initMediaPlayer and set back to null by
     * release, so each user checks for null before calling it.
     */
    public AudioPlayer mediaPlayer;
    /**
     * Replaced by a new downloader on each fresh preview in clickStart; release clears the
     * callback only on the latest one.
     */
    public VideoDownloader mediaDownloader;
    /**
     * Item of the most recent preview tap, set on both resume and fresh download; stopAndClear
     * leaves it unchanged.
     */
    public VoiceItem currentVoice;

    /**
     * Remote link of the preview being downloaded, playing or paused; null or empty means none,
     * which makes the next clickStart download instead of resume. Download results and completions
     * are matched against it so stale ones are ignored.
     */
    public String currentPlayVoiceUrl;
    /**
     * Set when a download-finished event (state 4) arrives and not cleared in this class;
     * handleSwitchEvent reads it to decide whether to refresh the current item.
     */
    public boolean downloadFinished = false;


    /**
     * The PublishView is kept for all presenter callbacks, while the VoiceView goes only to
     * VoicePresenter.
     */
    public BasePresenter2(Context context, VoiceView view, PublishView publishView) {
        super(context, view);
        this.view = publishView;
    }

    /**
     * Download and switch events reach this page only after this runs; release unregisters both
     * receivers, so the two calls should come in pairs.
     */
    public void registerMessageListeners() {
        MessageBus.getInstance()
                .register(voiceChangeMessageListener, VoiceDownloadEvent.class);
        MessageBus.getInstance()
                .register(configResultListener, VoiceSwitchResultEvent.class);
    }

    /**
     * Delegates wholly to stopAndClear.
     */
    public void refreshPlayback() {
        stopAndClear();
    }

    /**
     * Clearing the link as well as stopping means a later tap on the same item starts a new
     * download rather than resuming the stopped player. Play state 0 is sent with a null link.
     */
    public void stopAndClear() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        currentPlayVoiceUrl = null;
        view.updatePlayState(0, null);
    }

    public void onIdle() {

    }


    /**
     * This tears down what registerMessageListeners and clickStart set up. The downloader callback
     * is detached so a late download result cannot reach the view, and both bus receivers are
     * removed. The casts assume MessageBus.getInstance() returns a MessageBusImpl.
     */
    public void release() {
        getController().clearSharedTask();
        if (mediaPlayer != null) {
            // Released and nulled so a later clickStart builds a fresh player through
            // initMediaPlayer.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaDownloader != null) {
            mediaDownloader.clearCallback(downloadStateListener);
            mediaDownloader = null;
        }

        if (dialogHelper != null) {
            dialogHelper.dismissTipDialog();
            dialogHelper.dismissPickerDialog();
        }

        ((MessageBusImpl) MessageBus.getInstance()).unregister(this.configResultListener);
        ((MessageBusImpl) MessageBus.getInstance()).unregister(this.voiceChangeMessageListener);
    }

    public void refreshVoiceList() {
        getController().notifyVoiceDataChanged();
    }

    /**
     * Handles the actions offered by the tip dialog that onItemMore opens; the string ids are
     * voice task ids passed to the controller.
     */
    public TipListener itemActionListener = new TipListener() {

        @Override
        public void clickDownload(String id) {
            LogUtil.e(TAG, "clickDownload() : taskId =  " + id);
            // The second statistic field is "3" in navigation mode and "1" otherwise; the third
            // field differs per action here, in switch and in share.
            UserOpStatistics.getInstance().add("3.12.1.3", view.isNaviMode() ? "3" : "1", "1", null);
            downloadNaviVoice(id);
        }

        @Override
        public void clickPause(String id) {
            LogUtil.e(TAG, "clickPause() : taskId =  " + id);
            getController().pauseDownload(id);
        }

        @Override
        public void clickResume(String id) {
            LogUtil.e(TAG, "clickResume() : taskId =  " + id);
            // Resume goes through the same network and Wi-Fi checks as a fresh download, while
            // pause goes straight to the controller.
            downloadNaviVoice(id);
        }

        @Override
        public void clickSwitchVoice(String id) {
            LogUtil.e(TAG, "clickSwitchVoice() : taskId =  " + id);
            UserOpStatistics.getInstance().add("3.12.1.3", view.isNaviMode() ? "3" : "1", "2", null);
            // 正在切换中
            view.showLoading("切换中...");
            // The spinner stays up until a result arrives: handleSwitchEvent hides it on state 6
            // or 7, and showConfigError hides it when a VoiceSwitchResultEvent reports failure.
            getController().switchVoice(id);
        }

        @Override
        public void clickReport(VoiceItem voiceItem) {
            UserOpStatistics.getInstance().add("3.12.3.4", voiceItem.getId(), "", "");
            // Takes the same path as a report tap from the list, opening the report dialog wired
            // to reportListener.
            voiceUpdateListener.onItemReport(voiceItem);
        }

        @Override
        public void clickEdit(VoiceItem voiceItem) {
            UserOpStatistics.getInstance().add("3.12.2.4.6", voiceItem.getId(), "", "");
            Bundle data = new Bundle();
            data.putString("voice_id", voiceItem.getId());
            data.putString("voice_name", voiceItem.getName());
            data.putString("voice_image_url", voiceItem.getImageUrl());
            // Hands the item's id, name and image link to LoginHelper with the code 22, under the
            // keys set above.
            LoginHelper.launch(22, data);
        }

        @Override
        public void clickDel(VoiceItem voiceItem, boolean isTabMine) {
            LogUtil.e(TAG, "clickDel() : taskId =  " + voiceItem.getId());
            // The mode code follows the same navigation rule as the statistics, 3 in navigation
            // mode and 1 otherwise; isTabMine is not used here.
            view.deleteVoice(voiceItem.getId(), view.isNaviMode() ? 3 : 1);
        }

        @Override
        public void clickPublish(VoiceItem voiceItem, boolean isTabMine) {
            LogUtil.e(TAG, "clickPublish");
            // On the mine tab the action opens the category dialog to publish; on any other tab it
            // asks to revoke an existing publication.
            if (isTabMine) {
                voiceUpdateListener.onItemPublish(voiceItem);
            } else {
                revokeListener.onRevoke(voiceItem);
            }
        }

        @Override
        public void clickShared(VoiceItem voiceItem) {
            LogUtil.e(TAG, "clickShared()");
            UserOpStatistics.getInstance().add("3.12.1.3", view.isNaviMode() ? "3" : "1", "4", null);
            // Both the share statistic and the share request need the network; offline only a
            // toast is shown.
            if (ListUtils.isNetworkAvailable(getContext())) {
                String sharedCode = VoiceButtonUtils.getStatisticCode(voiceItem);
                UserOpStatistics.getInstance().add("3.12.3.3", sharedCode, voiceItem.getId(), voiceItem.getSource());
                // The spinner appears only when the controller has nothing to return yet; see
                // showShareInfoLoading.
                showShareInfoLoading(voiceItem.getId());
            } else {
                view.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
            }
        }
    };

    /**
     * Receives VoiceSwitchResultEvent from the bus after registerMessageListeners; the list is
     * refreshed on every result and an error toast follows a failed one.
     */
    public MessageBus.MessageReceiver configResultListener = new MessageBus.MessageReceiver() {
        @Override
        public void onEvent(Object message) {
            // Messages of any other type are ignored.
            if (message != null && message instanceof VoiceSwitchResultEvent) {
                VoiceSwitchResultEvent event = (VoiceSwitchResultEvent) message;
                view.refreshList();
                if (!event.succeed) {
                    showConfigError();
                }
            }
        }
    };

    /**
     * Opens the dialogs for an item's more, report and publish actions, each wired back to
     * listeners in this class.
     */
    public VoiceItemClickListener voiceUpdateListener = new VoiceItemClickListener() {
        @Override
        public void onItemMore(VoiceItem item, int showType) {
            if (dialogHelper != null) {
                // showType is passed unchanged to the tip dialog, whose buttons call back into
                // itemActionListener.
                dialogHelper.showTipDialog(view.getActivity(),
                        item,
                        itemActionListener, showType);
            }
        }

        @Override
        public void onItemReport(VoiceItem item) {
            if (dialogHelper != null) {
                dialogHelper.showReportDialog(view.getActivity(),
                        reportListener,
                        item);
            }
        }

        @Override
        public void onItemPublish(VoiceItem item) {
            if (dialogHelper != null) {
                // revokeListener is given to the dialog; its onCategorySelected sends publishVoice
                // with the voice id and the chosen category.
                dialogHelper.showPublishDialog(view.getActivity(),
                        VoiceCategories.getCategories(),
                        revokeListener,
                        item);
            }
        }
    };

    public CategoryListener revokeListener = new CategoryListener() {
        @Override
        public void onCategorySelected(String voiceId, int categoryId) {
            // No callback is given, so nothing on the page is refreshed by this call.
            VoiceNetRequest.publishVoice(voiceId, categoryId);
        }

        @Override
        public void onRevoke(final VoiceItem item) {
            // The message embeds the item's download count before asking for confirmation.
            BNMessageDialog confirmDialog = new BNMessageDialog(view.getActivity());
            // The second button confirms and cancels the publication on the server. The first
            // button only records that the user kept it.
            confirmDialog.setTitleText(null)
                    .setMessage("您的语音包已被" + item.getDownloadCount() + "人下载，确认撤销打榜功能吗?")
                    .setFirstBtnText("取消")
                    .setSecondBtnText("确认")
                    .setOnSecondBtnClickListener(new BNBaseDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            // 撤销打榜
                            VoiceNetRequest.cancelPublishVoice(item.getId());
                        }
                    })
                    .setOnFirstBtnClickListener(new BNBaseDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            // Only the keep choice is recorded here; the confirm path sends the
                            // cancel request without a statistic.
                            UserOpStatistics.getInstance().add("3.12.2.4.5",
                                    item.getId(),
                                    "2",
                                    "");
                        }
                    });
            confirmDialog.show();
        }
    };

    public ReportListener reportListener = new ReportListener() {
        @Override
        public void onReport(VoiceItem item, String message) {
            // The spinner is shown before the request, and both outcomes refresh the list.
            view.showLoading("举报中");
            VoiceNetRequest.reportVoice(item, message, new VoiceNetRequest.VoiceRequestCallback() {
                @Override
                public void onSuccess(String result) {
                    // Success and failure log the same code with "1" or "2" as the result field,
                    // then show a toast and refresh.
                    UserOpStatistics.getInstance().add("3.12.3.5",
                            item.getId(),
                            "1",
                            "");
                    view.showToast("举报成功");
                    view.refreshList();
                }

                @Override
                public void onFailure(String response) {
                    UserOpStatistics.getInstance().add("3.12.3.5",
                            item.getId(),
                            "2",
                            "");
                    view.showToast("举报失败");
                    view.refreshList();
                }
            });
        }
    };

    /**
     * Drives previews: clickStart starts, resumes or switches a preview, and clickStop pauses the
     * current one.
     */
    public RecordListener playListener = new RecordListener() {
        @Override
        public void clickStart(VoiceItem voiceItem) {
            //初始化播放器
            if (mediaPlayer == null) {
                initMediaPlayer();
            }
            //播放器初始化失败
            if (mediaPlayer == null) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "clickStart- initMediaPlayer初始化失败！");
                }
                // initMediaPlayer leaves the player null when getContext() is null, so nothing can
                // be previewed then.
                return;
            }
            //网络不可用
            if (!ListUtils.isNetworkAvailable(getContext())) {
                view.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
                return;
            }
            // Worked case: while A plays, a tap on B first stops A, then takes the download branch
            // and sets the link to B. A late success for A is then dropped in onDownloadSucceed
            // because its link no longer matches. Tapping A again while A is paused resumes it
            // without downloading.
            String url = voiceItem.getAudition().getUrl();
            // 如果点击的不是当前正在预览的音频，则停止播放
            if (!StringUtils.isEmpty(currentPlayVoiceUrl) && !url.equals(currentPlayVoiceUrl)) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "clickStart- 停止正在播放的试听文件！");
                }
                mediaPlayer.stop();
            }
            //如果点击的是当前正在预览的音频，则恢复播放
            if (!StringUtils.isEmpty(currentPlayVoiceUrl) && url.equals(currentPlayVoiceUrl)) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "clickStart- 恢复试听！mCurrentPlayVoiceUrl= " + currentPlayVoiceUrl);
                }
                // Resume sends play state 2, the same state onDownloadSucceed sends just before
                // playing.
                currentVoice = voiceItem;
                view.updatePlayState(2, url);
                mediaPlayer.resume();
            }
            // 否则开始下载试听文件
            else {
                // An empty link starts nothing and leaves the previous link and item as they were.
                if (!StringUtils.isEmpty(url)) {
                    currentPlayVoiceUrl = url;
                    currentVoice = voiceItem;
                    // A new downloader is created for each fresh preview; results from earlier
                    // ones are filtered by link in downloadStateListener.
                    mediaDownloader = new VideoDownloader();
                    mediaDownloader.startDownload(url, downloadStateListener);
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "clickStart- 开始下载试听文件！mCurrentPlayVoiceUrl= " + currentPlayVoiceUrl);
                    }
                }
            }
        }

        @Override
        public void clickStop(VoiceItem voiceItem) {
            if (mediaPlayer != null) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "clickStop- 暂停试听！mCurrentPlayVoiceUrl= " + currentPlayVoiceUrl);
                }
                mediaPlayer.pause();
            }
            // State 3 is sent even when no player exists, with the current link, which may be
            // null.
            view.updatePlayState(3, currentPlayVoiceUrl);
        }
    };

    /**
     * Callback for VideoDownloader; each result carries the remote link the download was started
     * with, which is compared against currentPlayVoiceUrl.
     */
    public VideoDownloader.DownloadCallback downloadStateListener = new VideoDownloader.DownloadCallback() {

        @Override
        public void onDownloadStart(String url) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "MediaDownload.DownloadState- onStartDownload， url= " + url);
            }
            // State 1 is shown for every started download, current or not.
            view.updatePlayState(1, url);
        }

        @Override
        public void onDownloadSucceed(String url, String filePath) {
            // filepath就是下载好的本地文件路径
            if ((mediaPlayer != null) && url.equals(currentPlayVoiceUrl)) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "MediaDownload.DownloadState- onSucceed！开始播放");
                }
                view.updatePlayState(2, url);
                mediaPlayer.play(filePath);
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "MediaDownload.DownloadState- onSucceed！不是当前点击试听，抛弃播放");
                }
            }
        }

        @Override
        public void onDownloadFailed(String url, String des) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "MediaDownload.DownloadState- onFailed， url= " + url);
            }
            view.showToast(JarUtils.getResources().getString(R.string.nsdk_string_rg_voice_load_url_fail));
            // The failed link's state returns to 0 whichever preview is current.
            view.updatePlayState(0, url);
            // 清空当前播放的语音链接; a later preview's link is kept
            if (url.equals(currentPlayVoiceUrl)) {
                currentPlayVoiceUrl = null;
            }
        }

    };

    /**
     * Bridges VoiceDownloadEvent from the bus to handleVoiceDownState, passing the event's
     * progress as the extra value.
     */
    public MessageBus.MessageReceiver voiceChangeMessageListener = new MessageBus.MessageReceiver() {
        @Override
        public void onEvent(Object message) {
            if (message != null && message instanceof VoiceDownloadEvent) {
                VoiceDownloadEvent event = (VoiceDownloadEvent) message;
                handleVoiceDownState(event.taskId, event.state, event.progress);
            }
        }
    };

    private void initMediaPlayer() {
        if (getContext() != null) {
            mediaPlayer = new AudioPlayer(getContext(), false, true);
            // The listener clears the link only when it matches the finished file, so a preview
            // started in the meantime keeps its link; the play state is reset to 0 either way.
            mediaPlayer.setCompletionListener(new AudioPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(String url) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onCompletion, filePath= " + url + ", mCurrentPlayVoiceUrl= " + currentPlayVoiceUrl);
                    }
                    // 文件播放完毕，如果和当前播放的一致，则置空
                    if (currentPlayVoiceUrl != null) {
                        // Matched with VoiceFileUtils.isUrlMatchingName rather than equals, since
                        // play receives the local file path while currentPlayVoiceUrl holds the
                        // remote link.
                        if (VoiceFileUtils.isUrlMatchingName(currentPlayVoiceUrl, url)) {
                            currentPlayVoiceUrl = null;
                        }
                    }
                    view.updatePlayState(0, null);
                }
            });
        }
    }

    /**
     * Used for failed VoiceSwitchResultEvent results; hides the switch spinner before the toast
     * dialog.
     */
    private void showConfigError() {
        view.hideLoading();
        TipTool.onCreateToastDialog(getContext(), "获取配置信息失败");
    }

    public VoiceItem getCurrentVoice() {
        return this.currentVoice;
    }

    /**
     * Download and resume from the tip dialog both pass "navi" as the source type.
     */
    private void downloadNaviVoice(String voiceId) {
        playVoice(voiceId, "navi");
    }

    public void unregisterVoiceCallbackListener(VoiceCallback callback) {
        getController().removeVoiceCallback(callback);
    }

    /**
     * Dispatches controller download and switch states; extra is logged as progress for 1, start
     * type for 5, error type for 3 and pause cause for 2. States not listed are ignored.
     */
    public void handleVoiceDownState(final String taskId, final int state, final int extra) {
        switch (state) {
            // 空闲
            case 0: {
                LogUtil.e(TAG, "handleVoiceDownIdel taskId :" + taskId);
                if (view != null) {
                    view.hideLoading();
                }
                break;
            }
            // 开始下载
            case 5: {
                LogUtil.e(TAG, "handleVoiceDownStart taskId :" + taskId + " startType :" + extra);
                if (view != null) {
                    view.updateDownloadState(taskId, state, extra);
                }
                break;
            }
            // 下载进度更新
            case 1: {
                LogUtil.e(TAG, "handleVoiceDownUpdate taskId :" + taskId + " progress :" + extra);
                if (view != null) {
                    view.updateDownloadState(taskId, state, extra);
                }
                break;
            }
            // 等待下载
            case 8: {
                LogUtil.e(TAG, "handleVoiceDownWaiting taskId : " + taskId);
                if (view != null) {
                    // Waiting ignores extra and shows the progress the controller has stored for
                    // the task.
                    VoiceItemStatus itemStatus = getController().getVoiceStatus(taskId);
                    view.updateDownloadState(taskId, state, itemStatus.getProgress());
                }
                break;
            }
            // 下载错误
            case 3: {
                LogUtil.e(TAG, "handleVoiceDownError taskId :" + taskId + " errorType :" + extra);
                if (view != null) {
                    view.showToast("下载错误");
                    view.updateDownloadState(taskId, state, extra);
                }
                break;
            }
            // 下载暂停
            case 2: {
                LogUtil.e(TAG, "handleVoiceDownPause taskId :" + taskId + " pauseCause :" + extra);
                if (view != null) {
                    // Pause causes 261 and 262 share one toast and 263 shows another; other causes
                    // show none.
                    if (extra == 262 || extra == 261) {
                        view.showToast(JarUtils.getResources().getString(R.string.nsdk_string_voice_downloading_not_wifi));
                    }
                    if (extra == 263) {
                        view.showToast(JarUtils.getResources().getString(R.string.nsdk_string_voice_downloading_failed));
                    }
                    VoiceItemStatus itemStatus = getController().getVoiceStatus(taskId);
                    // A pause before any progress is shown as state 0: a task paused at 0 is
                    // reported as (taskId, 0, 0), while one paused at 40 is reported as (taskId,
                    // 2, 40).
                    if (itemStatus.getProgress() == 0) {
                        view.updateDownloadState(taskId, 0, itemStatus.getProgress());
                    } else {
                        view.updateDownloadState(taskId, state, itemStatus.getProgress());
                    }
                }
                break;
            }
            // 下载完成
            case 4: {
                LogUtil.e(TAG, "handleVoiceDownFinish taskId : " + taskId + " progress :" + extra);
                if (view != null) {
                    view.hideLoading();
                }
                // Remembered for handleSwitchEvent, which refreshes the current item only after
                // some download has finished.
                downloadFinished = true;
                break;
            }
            // 下载任务加载失败
            case 9: {
                if (view != null) {
                    view.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_listener_load_fail));
                    view.hideLoading();
                }
                break;
            }
            // 切换事件
            case 16:
                // A switch start shows the same spinner text as clickSwitchVoice.
                view.showLoading("切换中...");
                break;
            // 切换成功
            case 6: {
                // States 6 and 7 both hide the spinner and refresh the list; only 6 also stops the
                // preview.
                handleSwitchEvent(taskId, true);
                break;
            }
            // 切换失败
            case 7:
                handleSwitchEvent(taskId, false);
                break;
        }
    }


    /**
     * 处理切换事件
     */
    public void handleSwitchEvent(String taskId, boolean succeed) {
        LogUtil.e(TAG, "handleSwitchEvent taskId= " + taskId + ", succeed= " + succeed);
        // A successful switch stops any preview and clears its link; a failed one leaves playback
        // alone.
        if (succeed) {
            stopAndClear();
        }
        if (view != null) {
            view.hideLoading();
            view.refreshList();
            if (downloadFinished) {
                view.refreshCurrentItem();
            }
        }
    }

    /**
     * Brings an item's status in line with the controller before it is shown; items without an id
     * are left untouched.
     */
    public void applyVoiceSetting(VoiceItem item) {
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return;
        }
        // The status starts as the controller's copy for this id.
        item.setStatus(getController().getVoiceStatus(item.getId()));
        for (String id : getController().getDownloadedVoiceIds()) {
            if (TextUtils.equals(id, item.getId())) {
                VoiceItemStatus itemStatus = getController().getVoiceStatus(id);
                // A downloaded voice whose stored progress is 0 gets status 8; otherwise the
                // status just copied is kept.
                item.getStatus().setStatus(itemStatus.getProgress() == 0 ?
                        8 :
                        item.getStatus().getStatus());
                item.getStatus().setProgress(item.getStatus().getProgress());
            }
        }

        // The active voice ends with status 6 and progress 100, overriding the steps above; with
        // no active id, the fixed id putonghua99 is treated as active, so that item gets 6 and
        // 100.
        String currentId = VoiceController.getInstance().getCurrentVoiceId();
        if (currentId == null) {
            currentId = "putonghua99";
        }
        if (TextUtils.equals(currentId, item.getId())) {
            item.getStatus().setStatus(6);
            item.getStatus().setProgress(100);
        }
    }

    /**
     * Shared by download and resume; the network check comes first, so offline no Wi-Fi dialog
     * appears.
     */
    public void playVoice(String voiceId, String fromType) {
        if (!ListUtils.isNetworkAvailable(getContext())) {
            view.showToast(JarUtils.getResources().getString(R.string.nsdk_voice_not_network));
            return;
        }
        // Voice id 9999 and ids starting with 2- need Wi-Fi: on another network the Wi-Fi dialog
        // opens with the id and nothing downloads. For example, 2-17 on mobile data opens the
        // dialog, while 17 downloads directly.
        if ("9999".equals(voiceId) || "2-".equals(voiceId.substring(0, 2))) {
            if (!ListUtils.isWifiConnected(getContext())) {
                view.showWifiDialog(voiceId);
                return;
            }
        }
        getController().downloadVoice(voiceId, fromType);
    }


    /**
     * The spinner is shown only when requestVoiceInfo returns null; any non-null return skips it.
     */
    public void showShareInfoLoading(String voiceId) {
        if (getController().requestVoiceInfo(voiceId) == null) {
            view.showLoading("正在获取分享信息...");
        }
    }

    /**
     * Pass-through to the controller; pair each call with unregisterVoiceCallbackListener.
     */
    public void registerVoiceCallbackListener(VoiceCallback callback) {
        getController().addVoiceCallback(callback);
    }
}
