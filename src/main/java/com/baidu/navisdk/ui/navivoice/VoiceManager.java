/*
 * Coordinates navigation voice packages: it handles download events, switching the voice and the
 * notices that follow a switch. Native download messages and network events are passed to the
 * VoiceControl built in the constructor. Every switch request fills the one shared
 * voiceSwitchParams and hands it to ttsListener. handleVoiceDataSwitchResult then stores the
 * personality and task id, tells the route guider and shows a tip. Requests refused while the
 * listener cannot switch wait in waitingSwitchIdList and are replayed one per switch result. The
 * "2-204082" package is unzipped on a worker first and then switched. Nothing can switch until
 * setTTSFuncListener has supplied a listener.
 */
package com.baidu.navisdk.ui.navivoice;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.sceneguide.event.AsrSceneEvent;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.setting.BNCommSettingManager;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.framework.interfaces.voice.VoiceCallback;
import com.baidu.navisdk.framework.interfaces.voice.VoiceCallback2;
import com.baidu.navisdk.framework.interfaces.voice.VoiceDataCallback;
import com.baidu.navisdk.framework.interfaces.voice.VoiceDownloadListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceFunctionListener;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareItem;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareListener;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.bean.CustomVoiceMessageBean;
import com.baidu.navisdk.framework.message.bean.NetworkChangeEvent;
import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.model.modelfactory.ModelFactory;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager;
import com.baidu.navisdk.module.performance.memory.MemoryPerformanceConfig;
import com.baidu.navisdk.module.vehiclemanager.VehicleManager;
import com.baidu.navisdk.module.voice.VoiceSwitchParams;
import com.baidu.navisdk.ui.navivoice.abstraction.VoiceView;
import com.baidu.navisdk.ui.navivoice.control.VoiceControl;
import com.baidu.navisdk.ui.navivoice.control.VoiceController;
import com.baidu.navisdk.ui.navivoice.control.VoiceNewTagChecker;
import com.baidu.navisdk.ui.navivoice.model.VoiceDownloadEvent;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemStatus;
import com.baidu.navisdk.ui.navivoice.model.VoiceRecommendModel;
import com.baidu.navisdk.ui.navivoice.model.VoiceSwitchResultEvent;
import com.baidu.navisdk.ui.routeguide.RouteGuideUiManager;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideNotifier;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideTipManager;
import com.baidu.navisdk.ui.util.ResourceUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;
import com.baidu.navisdk.util.common.ListUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StorageUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.core.CoreStatistics;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;
import com.baidu.navisdk.util.worker.WorkerCenter;
import com.baidu.navisdk.util.worker.WorkerConfig;
import com.baidu.navisdk.util.worker.WorkerTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VoiceView. Download and list queries go to voiceControl, and switching is handled
 * here. Every field is public and mutable, so other classes may read or reset them directly.
 */
public final class VoiceManager implements VoiceView {

    /**
     * The one parameter object reused by every switch path. Each path sets only some fields, so
     * fields it does not set keep their earlier values. handleVoiceDataSwitchResult and
     * setSpecVoiceTask read taskId, type and the paths from it after the listener answers.
     */
    public VoiceSwitchParams voiceSwitchParams = new VoiceSwitchParams();
    /**
     * Built in the constructor with this manager as its view, and owns the current download task
     * and its state.
     */
    public VoiceControl voiceControl;
    /*------------------------------------
     * 语音调取方法回调
     *----------------------------------*/
    public VoiceFunctionListener ttsListener = null;
    /**
     * Receives the share items built in shareVoice. When it is null the share step does nothing,
     * but the share statistic is still recorded.
     */
    public VoiceShareListener voiceShareListener = null;
    /**
     * Told through notifyVoiceDataChanged. A null value is skipped.
     */
    public VoiceDataCallback voiceDataCallback = null;
    /*------------------------------------
     * 语音回调
     *----------------------------------*/
    public List<VoiceCallback> voiceEventListeners = new ArrayList<VoiceCallback>();
    /**
     * Receives onSwitchStart before each switch and onSwitchResult after it. addDownloadListener
     * drops null and duplicate entries.
     */
    public List<VoiceDownloadListener> voiceDownloadListeners = new ArrayList<VoiceDownloadListener>();
    /**
     * Set by parseVoiceRecommend when "open" is 1 and cleared when it is not.
     * showBusinessVoiceRecommend reads it.
     */
    public VoiceRecommendModel voiceRecommendModel;
    /**
     * True when the last switch came from switchGlobalVoice and false when it came from
     * switchVoice. shouldShowSwitchTip uses it to hide the tip after a default-voice switch made
     * by switchGlobalVoice.
     */
    public boolean globalSwitching = false;
    /*------------------------------------
     * 标记
     *----------------------------------*/
    public boolean defaultVoiceSwitchedForMemory = false;
    public String defaultSource = "navi";
    /**
     * FIFO queue of task ids whose switch was refused because the listener could not switch yet.
     * switchVoiceInternal adds an id only if it is neither already queued nor the task already
     * held in voiceSwitchParams.
     */
    public Queue<String> waitingSwitchIdList = new LinkedList<>();
    /**
     * Task id whose voice info had not arrived when sharing was asked for. requestVoiceInfo sets
     * it, and handleVoiceInfoResult uses and clears it when message 4183 arrives.
     */
    public String sharedVoiceTaskId;

    /**
     * Java runs the field initializers before this body, even those written below it. So
     * downloadMessageHandler and networkChangeListener already exist when they are registered
     * here.
     */
    public VoiceManager() {

        voiceControl = new VoiceControl(this);
        com.baidu.navisdk.vi.MessageDispatcher.register(downloadMessageHandler);
        MessageBus.getInstance().register(networkChangeListener, NetworkChangeEvent.class);
    }

    /*------------------------------------
     * 消息处理
     *----------------------------------*/
    public com.baidu.navisdk.comapi.base.MessageHandler downloadMessageHandler = new com.baidu.navisdk.util.worker.loop.LoopMessageHandler("VoiceDownloadManager") {
        // Subscribes to the native message codes this handler listens for. The codes acted on are
        // the ones listed in onMessage.
        @Override
        public void careAbout() {
            observe(4164);
            observe(4165);
            observe(4167);
            observe(4166);
            observe(4163);
            observe(4176);
            observe(4177);
            observe(4178);
            observe(4183);
        }

        @Override
        public void onMessage(Message message) {
            // Read before any control call below runs, so each reported event carries the task id
            // as it was when the message arrived.
            String id = voiceControl.getCurrentDownloadTaskId();
            switch (message.what) {
                case 4164:
                    LogUtil.e("voice_page-BNVoiceManager","down handleMessage failed ");
                    // Download failure: the download stops with reason 263, and event 3 is
                    // reported with -1 for both size values.
                    voiceControl.stopDownload(263);
                    voiceControl.notifyDownloadEvent(3,-1,-1,id);
                    break;
                case 4165:
                    LogUtil.e("voice_page-BNVoiceManager","down handleMessage finish ");
                    voiceControl.onDownloadFinished();
                    voiceControl.notifyDownloadEvent(4,-1,-1,id);
                    break;
                case 4167:
                    LogUtil.e("voice_page-BNVoiceManager","down handleMessage md5error ");
                    // An md5 mismatch marks the download failed with code 18 and reports the same
                    // event 3 as a plain failure.
                    voiceControl.failDownload(18);
                    voiceControl.notifyDownloadEvent(3,-1,-1,id);
                    break;
                case 4166:
                    // The start message carries the total size in arg2. If the space check fails,
                    // the download stops with reason 259 and onDownloadStart is never reached,
                    // because the return leaves onMessage at once.
                    int totalSize = message.arg2;
                    LogUtil.e("voice_page-BNVoiceManager","down handleMessage start totalSize = " + totalSize);
                    if (!checkFreeSpace(totalSize)) {
                        voiceControl.stopDownload(259);
                        return;
                    }
                    voiceControl.onDownloadStart(totalSize);
                    break;
                case 4163:
                    // Progress messages carry the bytes downloaded so far in arg2.
                    int downLoadSize = message.arg2;
                    LogUtil.e("voice_page-BNVoiceManager","down handleMessage update downloadsize = " + downLoadSize);
                    voiceControl.onDownloadUpdate(downLoadSize);
                    break;
                /**语音通知 开始*/
                case 4177:
                    LogUtil.e("voice_page-BNVoiceManager", "Voice BuildTTS arg1 = " + message.arg1);
                    break;
                case 4183:
                    // An arg1 of 0 counts as success. Any other value counts as failure.
                    boolean isSuccess = message.arg1 == 0 ? true : false;
                    LogUtil.e("voice_page-BNVoiceManager", "Voice NewTaskInfo arg1 = " + message.arg1);
                    handleVoiceInfoResult(isSuccess);
                    break;
                /**语音通知 结束*/
                default:
                    break;
            }
        }
    };

    /**
     * Routes the result of a voice-info fetch. If a share is pending, the voice is shared and a
     * VoiceSwitchResultEvent is posted; otherwise the result goes to voiceControl.
     */
    private void handleVoiceInfoResult(boolean success) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager", "handleVoiceInfoResult-> success= " + success
                    + ", mSharedVoiceTaskId= " + sharedVoiceTaskId + ", CurrentDownTaskId= " + voiceControl.getCurrentDownloadTaskId() + "");
        }
        if (!StringUtils.isEmpty(sharedVoiceTaskId)) {
            if (success) {
                VoiceInfo model = VoiceController.getInstance().getVoiceInfo(sharedVoiceTaskId);
                if (model != null) {
                    shareVoice(model);
                } else {
                    // Even when the fetch reports success, a still-missing info is turned into
                    // failure, so receivers of VoiceSwitchResultEvent see false and nothing is
                    // shared.
                    success = false;
                }
            }
            MessageBus.getInstance().post(new VoiceSwitchResultEvent(success));
            // Cleared on both outcomes, so a later info result is not mistaken for a share.
            sharedVoiceTaskId = null;
        } else {
            voiceControl.onVoiceInfoResult(success);
        }
    }


    /*------------------------------------
     * 网络事件接收
     *----------------------------------*/
    public MessageBus.MessageReceiver networkChangeListener = new MessageBus.MessageReceiver() {
        // networkType 0 is passed on as reason 261. Type 1 is passed on as reason 262 and also
        // pauses the download through pauseForMobileNetwork. Other types are ignored.
        @Override
        public void onEvent(Object object) {
            if (object instanceof NetworkChangeEvent) {
                int type = ((NetworkChangeEvent) object).networkType;
                LogUtil.e("voice_page","NetworkChangeEvent-> " + type);
                switch (type) {
                    case 0:
                        voiceControl.onNetworkChanged(261);
                        break;
                    case 1:
                        voiceControl.onNetworkChanged(262);
                        voiceControl.pauseForMobileNetwork(262);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Prepares voiceSwitchParams for the default voice "putonghua99": type 0, no voicePath and no
     * customPath. If package "2-207545" is downloaded, type becomes 4 and customPath points to
     * that package. textPath and speechPath are left as they were.
     */
    private void setNormalVoiceData(boolean isSwitchGlobalVoice) {
        voiceSwitchParams.type = 0;
        voiceSwitchParams.taskId = "putonghua99";
        voiceSwitchParams.switchGlobal = isSwitchGlobalVoice;
        voiceSwitchParams.voicePath = null;
        boolean isDownloadNewPuTongHuaPersonaliseVoice = VoiceController.getInstance().isVoiceDownloaded("2-207545");
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager", "setNormalVoiceData() --> isSwitchGlobalVoice = " + isSwitchGlobalVoice +
                    " isDownloadNewPuTongHuaPersonaliseVoice = " + isDownloadNewPuTongHuaPersonaliseVoice);
        }
        if (isDownloadNewPuTongHuaPersonaliseVoice) {
            /*兼容新的普通话个性化资源*/
            voiceSwitchParams.type = 4;
            voiceSwitchParams.customPath = VoiceController.getInstance().getVoicePath("2-207545", false);
        } else {
            voiceSwitchParams.customPath = null;
        }
    }

    /*------------------------------------
     * 语音包调用监听事件
     *----------------------------------*/
    private void notifyDownloadListeners(String taskId) {
        // Called from switchVoiceInternal with the final task id, which may be the id taken from
        // the waiting queue rather than the one asked for.
        if (!voiceDownloadListeners.isEmpty()) {
            for (int i = 0; i < voiceDownloadListeners.size(); i++) {
                voiceDownloadListeners.get(i).onSwitchStart(taskId);
            }
        }
    }

    @Override
    public boolean isVoiceDownloaded(String taskid) {
        boolean isDownloaded = false;
        VoiceDataStatus status = new VoiceDataStatus();
        if (JNIVoicePersonalityControl.sInstance.isTaskDowned(taskid, status)) {
            isDownloaded = status.status == VoiceDataStatus.VOICE_DATA_DOWN_END;
        }
        return isDownloaded;
    }

    @Override
    public VoiceInfo requestVoiceInfo(String taskId) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager", "requestVoiceInfoAndShared-> taskId: " + taskId);
        }
        VoiceInfo model = VoiceController.getInstance().getOrRequestVoiceInfo(taskId);
        if (model != null) {
            shareVoice(model);
            sharedVoiceTaskId = null;
        } else {
            sharedVoiceTaskId = taskId;
        }
        return model;
    }

    /**
     * 对默认语音的切换
     */
    public void setCloudDefaultVoice(final String taskId) {
        if (!isDefaultVoice()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager-defaultVoice", "handleCloudConfigDefaultVoice-> 当前使用的不是普通话！,return");
            }
            return;
        }

        // TextUtils.equals treats two nulls as equal, so a repeated null id keeps the stored
        // flags.
        if (!TextUtils.equals(taskId, BNSettingManager.getCloudDefaultTTSTaskId())) {
            BNSettingManager.setCloudDefaultTTSSwitched(false);
            BNSettingManager.setCloudDefaultTTSSwitchNotificationShow(false);
            BNSettingManager.setCloudDefaultTTSTaskId(taskId);
        }

        if (BNSettingManager.isCloudDefaultTTSSwitched()) {
            return;
        }

        // Records the id so that handleVoiceDownEvent does not switch to it automatically when its
        // download finishes, and so that shouldShowSwitchTip hides the tip for it.
        VoiceConstants.cloudDefaultTaskId = taskId;
        boolean isDownload;
        // An empty id means going back to the fallback package, so it counts as downloaded and
        // goes straight to switching.
        if (StringUtils.isEmpty(taskId)) {
            //重置默认保底包
            isDownload = true;
        } else {
            isDownload = isVoiceDownloaded(taskId);
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager-defaultVoice", "handleCloudConfigDefaultVoice-> isDownload= " + isDownload);
            }
        }

        if (!isDownload) {
            // Following the log text, the cloud default package is not downloaded until the global
            // voice reported by ttsListener exists. Without a listener this check always fails.
            if (!isGlobalVoiceExist()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_page-BNVoiceManager-defaultVoice", "handleCloudConfigDefaultVoice-> " +
                            "英文包未下载好之前不允许下载云端默认包!"
                            + " globeVoiceId= " + BNSettingManager.getNewGlobalVoiceTaskId());
                }
                return;
            }
            final boolean isWifi = ListUtils.isWifiConnected(AppContextProvider.getInstance().getContext());
            // Not-yet-downloaded packages are fetched only over Wi-Fi, with source "cloud". On
            // other networks nothing happens until the next call.
            if (isWifi) {
                voiceControl.startDownload(taskId, "cloud");
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_page-BNVoiceManager-defaultVoice", "handleCloudConfigDefaultVoice-> 当前是非wifi场景!");
                }
            }
        } else {
            if (!TTSPlayerControl.hasInitialized()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_page-BNVoiceManager-defaultVoice", "handleCloudConfigDefaultVoice-> " +
                            "TTS未初始化成功，不允许切换默认语音包!");
                }
                // TTS is not ready, so a single retry runs on a worker after 3000 ms.
                // switchCloudDefaultVoice checks readiness again and does not schedule another
                // retry.
                WorkerCenter.getInstance().submitNormalTaskDelay(new WorkerTask("hcdv",
                                null) {
                            @Override
                            public Object execute() {
                                switchCloudDefaultVoice(taskId);
                                return null;
                            }
                        }, new WorkerConfig(99, 0), 3000);
                return;
            }
            // The switched flag is set only when switchVoice returns true. A refused or queued
            // switch leaves it unset, so the next call tries again.
            if (switchVoice(taskId)) {
                UserOpStatistics.getInstance().add("3.12.1.8");
                BNSettingManager.setCloudDefaultTTSSwitched(true);
            }
        }
    }

    /**
     * Delayed retry target. It makes the same switch and sets the same flag as the direct path,
     * but only when TTS has initialized by then.
     */
    private void switchCloudDefaultVoice(String taskId) {
        if (TTSPlayerControl.hasInitialized()) {
            if (switchVoice(taskId)) {
                UserOpStatistics.getInstance().add("3.12.1.8");
                BNSettingManager.setCloudDefaultTTSSwitched(true);
            }
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager-defaultVoice", "handleCloudConfigDefaultVoice-> TTS未初始化成功，不允许切换默认语音包 + 3!");
            }
        }
    }

    private boolean isGlobalVoiceExist() {
        // False when no listener has been set.
        return ttsListener != null && ttsListener.isGlobalVoiceExist();
    }

    /*------------------------------------
     * 合奏语音包校验
     *---------------------------------*/
    public void checkCombineVoice() {
        String curVoiceId = getCurrentVoiceId();
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager", "checkCombineVoice-> curId=" + curVoiceId);
        }
        if (isDefaultVoice()) {
            return;
        }


        // Compares only the first two characters; for example "2-159740" gives "2-".
        String voiceIdPrefix = curVoiceId.substring(0, 2);
        if (!"2-".equals(voiceIdPrefix)) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager", "checkCombineVoice-> !BNVoiceParams.FULL_DOSE_TASK_ID");
            }
            return;
        }

        String mixIds = CloudConfigManager.getInstance().voiceConfig.mixVoiceIds;
        // mixIds is a plain string, so this is a substring test on the configured text, not a
        // lookup in a parsed list.
        if (mixIds != null && mixIds.contains(curVoiceId)) {
            /*查找混合合奏包*/
            voiceSwitchParams.taskId = curVoiceId;
            voiceSwitchParams.customPath = VoiceController.getInstance().getVoicePath(curVoiceId, false);
            // "2-159740" gets a fixed fallback path when the controller returns no custom path for
            // it.
            if (voiceSwitchParams.customPath == null && "2-159740".equals(voiceSwitchParams.taskId)) {
                voiceSwitchParams.customPath = "/BaiduMap/baiduvoicedata/1-00001.dat.tmp";
            }
            // With no custom path nothing is loaded, and the personality stays as it was.
            if (voiceSwitchParams.customPath != null) {
                if (ttsListener != null && ttsListener.onLoadCustom(voiceSwitchParams)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_page-BNVoiceManager", "checkCombineVoice-> setVoicePersonality: MIX");
                    }
                    voiceSwitchParams.type = 4;
                    BNSettingManager.setVoicePersonality(4);
                    setSpecVoiceTask(curVoiceId, voiceSwitchParams);
                }
            }
        } else {
            // Package not in the mix list: the listener is asked to free the custom data, and only
            // if it agrees does the type become 3.
            voiceSwitchParams.customPath = VoiceController.getInstance().getVoicePath(curVoiceId, false);
            if (ttsListener != null && ttsListener.onFreeCustom(voiceSwitchParams)) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_page-BNVoiceManager", "checkCombineVoice-> setVoicePersonality: FullDose");
                }
                voiceSwitchParams.type = 3;
                BNSettingManager.setVoicePersonality(3);
            }
        }
    }

    @Override
    public void notifyVoiceDataChanged() {
        if (voiceDataCallback != null) {
            voiceDataCallback.onVoiceDataChanged();
        }
    }

    @Override
    public VoiceItemStatus getVoiceStatus(String taskId) {
        VoiceItemStatus status = new VoiceItemStatus();
        if (TextUtils.equals(taskId, "putonghua99")) {
            status.setProgress(100);
            status.setStatus(4);
            return status;
        }
        VoiceDataStatus dataStatus = voiceControl.getVoiceDataStatus(taskId);
        int source = voiceControl.getDownloadSource(taskId);
        if (dataStatus.status == VoiceDataStatus.VOICE_DATA_DOWN_DOWNING) {
            int max = (int) dataStatus.unTotalSize;
            int current = (int) dataStatus.unDwonloadSize;
            if (max != 0) {
                status.setProgress((int) ((current / (double) max) * 100));
            }
            if (source == 1) {
                status.setStatus(1);
            } else {
                status.setStatus(2);
            }
        } else if (dataStatus.status == VoiceDataStatus.VOICE_DATA_DOWN_END) {
            status.setStatus(4); /*4为下载完成的状态码*/
            status.setProgress(100);
        }
        // States other than downloading or finished return the status object without setting
        // status or progress.
        return status;
    }

    /**
     * 加载粤语包数据，失败时返回null
     */
    private VoiceSwitchParams loadYueChineseVoiceData(String taskId, VoiceSwitchParams param) {

        String path = VoiceController.getInstance().getVoicePath(taskId, true);
        if (StringUtils.isEmpty(path)) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager", "switchYueChineseVoice-> path = null!");
            }
            return null;
        }
        // Removes the file name; for example "/a/b/pkg.dat" gives "/a/b", and "tts_cant" is then
        // looked for inside it.
        int index = path.lastIndexOf("/");
        String cantPath = path.substring(0, index);
        File tmp = new File(cantPath);
        if (!tmp.exists()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager", "switchYueChineseVoice-> 粤语包文件夹不存在");
            }
            return null;
        }
        tmp = new File(tmp, "tts_cant");
        if (!tmp.exists()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager", "switchYueChineseVoice-> 粤语包文件不存在");
            }
            return null;
        }
        String textPath = "";
        String speechPath = "";
        File[] files = tmp.listFiles();
        File file = null;
        for (int i = 0; i < files.length; i++) {
            file = files[i];
            if (file != null && file.exists()) {
                String name = file.getName();
                // "text" is tested first, so a file whose name contains both words counts as text.
                // If no speech file is found, speechPath stays an empty string and the method
                // still returns param.
                if (name.contains("text")) {
                    textPath = file.getAbsolutePath();
                } else if (name.contains("speech")) {
                    speechPath = file.getAbsolutePath();
                }
            }

        }
        param.voicePath = path;
        param.textPath = textPath;
        param.speechPath = speechPath;
        param.taskId = taskId;
        // Type 5 is the Yue Chinese personality, later stored by handleVoiceDataSwitchResult and
        // checked by setSpecVoiceTask.
        param.type = 5;
        return param;
    }

    @Override
    public VoiceItem getDefaultVoiceItem() {
        VoiceItem item = new VoiceItem();
        item.setName(JarUtils.getResources().getString(R.string.nsdk_string_voice_normal_new));
        item.setId("putonghua99");
        item.getAudition().setUrl("http://media-cdn.example/base/online/20190822171212/089.mp3");
        item.setAuditionText("我是灵灵，很荣幸为您导航");
        item.setSize(22544384);
        item.getStatus().setStatus(4);
        item.getStatus().setProgress(100);
        return item;
    }

    /**
     * When new voices exist, records the statistic and sets the new-tag flags on the voice and
     * more buttons. This method never clears those flags.
     */
    public boolean checkHasNewVoice() {
        boolean hasNewVoice = VoiceNewTagChecker.hasNewVoice(VoiceNewTagChecker.getCloudVoiceList());
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager", "checkHasNewVoice-> hasNewVoice= " + hasNewVoice);
        }
        if (hasNewVoice) {
            UserOpStatistics.getInstance().add("3.12.1.7", "1", null, null);
            BNCommSettingManager.getInstance().setVoiceBtnNeedNewTag(true);
            BNCommSettingManager.getInstance().setMoreBtnNeedNewTag(true);
        }
        return hasNewVoice;
    }

    /**
     * A null object keeps the current model. With "open" equal to 1 every listed key must be
     * present and of the right type, or a JSONException is thrown and caught. The new model is
     * assigned only after all reads, so a failed parse leaves the previous model in place. A
     * missing "open" key behaves the same way.
     */
    public void parseVoiceRecommend(JSONObject object) {
        if (object != null) {
            try {
                if (object.getInt("open") == 1) {
                    String url = object.getString("url");
                    String icon = object.getString("icon");
                    String title = object.getString("title");
                    String subtitle = object.getString("subtitle");
                    String vid = object.getString("vid");
                    String name = object.getString("name");
                    int showSec = object.getInt("show_sec");
                    int threshold = object.getInt("threshold");
                    String recommendDownloadList = object.getString("recommend_download_list");
                    String recommendUseList = object.getString("recommend_use_list");
                    voiceRecommendModel = new VoiceRecommendModel();
                    voiceRecommendModel.setUrl(url);
                    voiceRecommendModel.setIcon(icon);
                    voiceRecommendModel.setTitle(title);
                    voiceRecommendModel.setSubtitle(subtitle);
                    voiceRecommendModel.setVid(vid);
                    voiceRecommendModel.setName(name);
                    voiceRecommendModel.setShowSec(showSec);
                    voiceRecommendModel.setThreshold(threshold);
                    voiceRecommendModel.setRecommendDownloadList(recommendDownloadList);
                    voiceRecommendModel.setRecommendUseList(recommendUseList);
                } else {
                    voiceRecommendModel = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the recommendation only when every gate passes. The model must be valid, notification
     * 104 allowed, the route calculated and the recommendation never clicked. The navi type must
     * be 0 and the shown count below the threshold. No recommended or vid package may be
     * downloaded, and the current voice must not be in the use list. Any failing gate just logs
     * and returns.
     */
    public void showBusinessVoiceRecommend() {
        VoiceRecommendModel model = voiceRecommendModel;
        if (model != null && model.isValid()) {
            if (!RouteGuideNotifier.getInstance().allowOperableNotificationShow(104)) {
                LogUtil.e("voice_page", "showBusinessVoiceRecommend allowOperableNotificationShow return false!");
                return;
            }
            if (!RouteGuideUiManager.getInstance().hasCalcRouteOk()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_page",
                            "showBusinessVoiceRecommend !BNavigator.getInstance().hasCalcRouteOk() return false!");
                }
                return;
            }
            if (BNSettingManager.getHasVoiceRecommendClicked()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_page", "showBusinessVoiceRecommend getHasVoiceRecommendClicked return false!");
                }
                return;
            }
            RoutePlanModel routePlanModel = (RoutePlanModel) ModelFactory.getInstance().getModel("RoutePlanModel");
            if (routePlanModel != null && routePlanModel.getNaviType() != 0) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_page", "showBusinessVoiceRecommend NE_Navi_Type_China return false!");
                }
                return;
            }
            // The show count is compared with the threshold; with a threshold of 3 and a count of
            // 3, nothing is shown.
            if (BNSettingManager.getVoiceRecommendNotificationShowCnt() >= voiceRecommendModel.getThreshold()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("voice_page", "showBusinessVoiceRecommend mVoiceShowTime return false!");
                }
                return;
            }
            List<String> list = new ArrayList<>();
            String downloadList = voiceRecommendModel.getRecommendDownloadList();
            if (!StringUtils.isEmpty(downloadList)) {
                // Comma-separated ids; for example "2-1,2-2" gives two ids. The vid is added when
                // missing, so a downloaded vid also blocks the recommendation.
                String[] ids = downloadList.split(",");
                if (ids.length > 0) {
                    list.addAll(Arrays.asList(ids));
                }
            }
            if (!list.contains(voiceRecommendModel.getVid())) {
                list.add(voiceRecommendModel.getVid());
            }
            for (String id : list) {
                if (VoiceController.getInstance().isVoiceDownloaded(id)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_page",
                                "showBusinessVoiceRecommend" + id + "已经下载, return false!");
                    }
                    return;
                }
            }
            list.clear();
            String useList = voiceRecommendModel.getRecommendUseList();
            if (!StringUtils.isEmpty(useList)) {
                String[] ids = useList.split(",");
                if (ids.length > 0) {
                    list.addAll(Arrays.asList(ids));
                }
            }
            String currentId = VoiceController.getInstance().getCurrentVoiceId();
            // An empty use list or an unknown current id skips this check.
            if (!StringUtils.isEmpty(currentId) && !list.isEmpty()) {
                for (String id : list) {
                    if (currentId.equals(id)) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("voice_page",
                                    "showBusinessVoiceRecommend" + id + "正在使用, return false!");
                        }
                        return;
                    }
                }
            }
            int showSec = voiceRecommendModel.getShowSec();
            String icon = voiceRecommendModel.getIcon();
            String title = voiceRecommendModel.getTitle();
            String subtitle = voiceRecommendModel.getSubtitle();
            String name = voiceRecommendModel.getName();
            String vid = voiceRecommendModel.getVid();
            RouteGuideNotifier.getInstance().showVoiceRecommend(showSec, icon, title, subtitle, vid, name);
            RouteGuideTipManager.getInstance().onVoiceRecommendShown();
            return;
        }
        VoiceRecommendModel current = voiceRecommendModel;
        LogUtil.e("voice_page", "showBusinessVoiceRecommend return false!mVoiceRecommendModel="
                + (current == null ? null : current.toString()));
    }

    /**
     * Runs only when the cloud memory switch is on, and only once until resetDefaultVoiceForMemory
     * clears the flag. It switches with switchGlobal false when TTS is ready, the voice is the
     * default, the listener can switch and has English loaded, and route info 26 reports no alpha
     * strings.
     */
    public void checkSwitchDefaultVoiceForMemory() {
        if (!MemoryPerformanceConfig.getInstance().switchDefaultVoiceEnabled) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager",
                        "checkSwitchDefaultVoiceForMemory->云端开关关闭!");
            }
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "checkSwitchDefaultVoiceForMemory->isSwitchDefaultVoiceForMemory=" + defaultVoiceSwitchedForMemory);
        }
        boolean isDefault = isDefaultVoice();
        Bundle bundle = new Bundle();
        BNRouteGuider.getInstance().getRouteInfoInUniform(26, bundle);
        boolean ttsHasAlphaStr;
        // An empty bundle, or a missing key, counts as having alpha strings, which blocks the
        // switch.
        if (!bundle.isEmpty()) {
            ttsHasAlphaStr = bundle.getBoolean("hasAlphaStr", true);
        } else {
            ttsHasAlphaStr = true;
        }
        if (!defaultVoiceSwitchedForMemory && TTSPlayerControl.hasInitialized() && isDefault
                && ttsListener.isCanSwitchVoice() && ttsListener.isLoadedEnglish() && !ttsHasAlphaStr) {
            defaultVoiceSwitchedForMemory = true;
            switchGlobalVoice(false, false);
        } else if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "checkSwitchDefaultVoiceForMemory->currentUsedTTSId=" + getCurrentVoiceId() + ", hasInitialized="
                    + TTSPlayerControl.hasInitialized() + ", isCanSwitchVoice=" + ttsListener.isCanSwitchVoice()
                    + ",ttsHasAlphaStr=" + ttsHasAlphaStr + ",isLoadedEnglish=" + ttsListener.isLoadedEnglish());
        }
    }

    /**
     * Undoes the memory switch. The flag is cleared first, even when the switch conditions then
     * fail, so a failed attempt is not retried later.
     */
    public void resetDefaultVoiceForMemory() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "resetDefaultVoiceForMemory->isSwitchDefaultVoiceForMemory=" + defaultVoiceSwitchedForMemory);
        }
        if (defaultVoiceSwitchedForMemory) {
            defaultVoiceSwitchedForMemory = false;
            if (TTSPlayerControl.hasInitialized() && isDefaultVoice() && !ttsListener.isLoadedEnglish()) {
                switchGlobalVoice(true, false);
            } else if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager",
                        "resetDefaultVoiceForMemory->hasInitialized=" + TTSPlayerControl.hasInitialized()
                        + ",currentUsedTTSId=" + getCurrentVoiceId() + ", isLoadedEnglish=" + ttsListener.isLoadedEnglish());
            }
        }
    }

    @Override
    public boolean pauseDownload(String taskId) {
        return voiceControl.pauseDownload(taskId);
    }

    @Override
    public void deleteVoice(String taskId) {
        UserOpStatistics.getInstance().add("3.12.3.7", null, taskId, null);
        voiceControl.deleteVoice(taskId);
    }

    /**
     * An empty id or "putonghua99" counts as default. getCurrentVoiceId returns "putonghua99" for
     * personality 0.
     */
    public boolean isDefaultVoice() {
        String voiceId = getCurrentVoiceId();
        return TextUtils.isEmpty(voiceId) || voiceId.equals("putonghua99");
    }

    @Override
    public List<String> getDownloadedVoiceIds() {
        return voiceControl.getDownloadedVoiceIds();
    }

    @Override
    public List<VoiceItem> getVoiceList() {
        return voiceControl.getVoiceList();
    }

    @Override
    public void recordVoiceEvent(String event) {
        recordVoiceEvent(event, "navi");
    }

    @Override
    public void clearSharedTask() {
        sharedVoiceTaskId = null;
    }

    /**
     * For a non-default voice with a known name, schedules a main-thread tip after 5000 ms reading
     * the name plus "设置成功". The notification-shown flag is set only if the tip was actually
     * displayed.
     */
    public void showSwitchCloudVoiceGuide() {
        String taskId = getCurrentVoiceId();
        if (!isDefaultVoice()) {
            VoiceInfo info = VoiceController.getInstance().getVoiceInfo(taskId);
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager", "showSwitchCloudVoiceGuide-> taskId= " + taskId
                        + ", realData= " + (info == null ? "null" : info.toString()));
            }
            if (info != null && !StringUtils.isEmpty(info.name)) {
                final String text = info.name + "设置成功";
                WorkerCenter.getInstance().submitMainThreadTaskDelay(new WorkerTask(VoiceManager.class.getSimpleName(), null) {
                    @Override
                    public Object execute() {
                        LogUtil.e("voice_page", "showSwitchCloudVoiceGuide()->");
                        if (RouteGuideTipManager.getInstance().newNotification(113).setPriority(100)
                                .setIcon(ResourceUtils.getDrawable(R.drawable.nsdk_asr_normal)).setText(text).show()) {
                            BNSettingManager.setCloudDefaultTTSSwitchNotificationShow(true);
                        } else {
                            LogUtil.e("voice_page", "showSwitchCloudVoiceGuide()->result = false!");
                        }
                        return null;
                    }
                }, new WorkerConfig(99, 0), 5000);
            }
        }
    }

    public void setTTSFuncListener(VoiceFunctionListener listener) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager", "setTTSFuncListener,listener:" + listener);
        }
        this.ttsListener = listener;
    }

    /**
     * A negative size always fails. Otherwise only a result of 0 from StorageUtils.checkSpace
     * passes.
     */
    private boolean checkFreeSpace(int size) {
        if (size < 0) {
            return false;
        }
        return StorageUtils.checkSpace(size, true) == 0;
    }

    @Override
    public boolean switchVoice(String taskId) {
        LogUtil.e("voice_page-BNVoiceManager", "switchVoice taskId = " + taskId);
        globalSwitching = false;
        return switchVoiceInternal(true, taskId, false);
    }

    /**
     * Switches to the default voice directly. It skips the waiting queue, the isCanSwitchVoice
     * check and notifyDownloadListeners, and sets globalSwitching so that shouldShowSwitchTip
     * hides the tip.
     */
    public boolean switchGlobalVoice(boolean switchGlobal, boolean isSync) {
        LogUtil.e("voice_page-BNVoiceManager", "switchGlobalVoice switchGlobal = " + switchGlobal + ", isSync=" + isSync);
        globalSwitching = true;
        setNormalVoiceData(switchGlobal);
        return switchVoiceData(isSync, voiceSwitchParams);
    }

    @Override
    public boolean downloadVoice(String taskId) {
        return downloadVoice(taskId, "navi");
    }

    /**
     * curEvent and arg1 are only logged. The unzip runs on a worker, and its result reaches
     * YueChineseCallbackTask on the main thread, which calls switchVoice on success.
     */
    private void handleYueChineseVoice(String taskId, int curEvent, int arg1) {
        LogUtil.e("voice_page-BNVoiceManager",
                "handleYueChineseVoice taskId = " + taskId + ", curEvent = " + curEvent + ", arg1 = " + arg1);
        WorkerCenter.getInstance().submitCallbackTask(
                new YueChineseUnzipTask(this, "handleYueChineseVoice", null, taskId), new WorkerConfig(99, 0));
    }

    /**
     * Core switch path. It records statistics, then refuses and queues the id if the listener
     * cannot switch. Otherwise the oldest queued id is served first, and the package type is
     * chosen from the id prefix before voiceSwitchParams goes to the listener.
     */
    private boolean switchVoiceInternal(boolean switchGlobal, String taskId, boolean isSync) {
        LogUtil.e("voice_page-BNVoiceManager", "switchVoice taskId = " + taskId);
        UserOpStatistics.getInstance().add("5.2", taskId, getCurrentVoiceId(), null);
        recordVoiceEvent("voice_usage");
        VoiceFunctionListener listener = ttsListener;
        if (listener == null) {
            LogUtil.e("voice_page-BNVoiceManager", "switchVoice fail listener is null");
            return false;
        }
        if (!listener.isCanSwitchVoice()) {
            LogUtil.e("voice_page-BNVoiceManager", "switchVoice fail can not switch, return ");
            if (!waitingSwitchIdList.contains(taskId) && !TextUtils.equals(voiceSwitchParams.taskId, taskId)) {
                LogUtil.e("voice_page-BNVoiceManager", "add to waitingList");
                waitingSwitchIdList.add(taskId);
            }
            return false;
        }
        // Example: with queue ["A"] a request for "B" switches "A", and the queue becomes ["B"].
        // After A's result, handleVoiceDataSwitchResult calls switchVoice("B"), which takes "B"
        // from the queue and switches it.
        if (!waitingSwitchIdList.isEmpty()) {
            String firstId = waitingSwitchIdList.poll();
            LogUtil.e("voice_page-BNVoiceManager",
                    "switchVoice mWaitingSwitchIdList is not empty,add to List and poll the first to switch, first taskId is "
                    + firstId);
            if (!TextUtils.equals(firstId, taskId)) {
                waitingSwitchIdList.add(taskId);
            }
            taskId = firstId;
        }
        notifyDownloadListeners(taskId);
        if (!TextUtils.isEmpty(taskId) && !TextUtils.equals(taskId, "putonghua99")) {
            String path = VoiceController.getInstance().getVoicePath(taskId, true);
            voiceSwitchParams.voicePath = path;
            voiceSwitchParams.taskId = taskId;
            // taskId is stored before this check, so the failure reported through
            // handleVoiceDataSwitchResult carries this id. It also still drains the queue.
            if (StringUtils.isEmpty(path)) {
                handleVoiceDataSwitchResult(false);
                return false;
            }
            // "9999" is switched with type 1, which getCurrentVoiceId maps back to "9999".
            if ("9999".equals(taskId)) {
                LogUtil.e("voice_page-BNVoiceManager", "switchVoice maidou ");
                voiceSwitchParams.type = 1;
                return switchVoiceData(isSync, voiceSwitchParams);
            }
            // && binds tighter than ||, so this reads ("2-" prefix and not "2-204082") or "4-"
            // prefix. An empty customPath gives type 3, except for "2-159740". Otherwise the type
            // is 4 when mixIds contains the id and 3 when it does not.
            if ("2-".equals(taskId.substring(0, 2)) && !"2-204082".equals(taskId) || taskId.startsWith("4-")) {
                voiceSwitchParams.customPath = VoiceController.getInstance().getVoicePath(taskId, false);
                if (TextUtils.isEmpty(voiceSwitchParams.customPath) && !"2-159740".equals(voiceSwitchParams.taskId)) {
                    voiceSwitchParams.type = 3;
                } else {
                    String mixIds = CloudConfigManager.getInstance().voiceConfig.mixVoiceIds;
                    if (mixIds != null && mixIds.contains(taskId)) {
                        voiceSwitchParams.type = 4;
                    } else {
                        LogUtil.e("voice_page-BNVoiceManager", "clound closed mixIds:" + mixIds);
                        voiceSwitchParams.type = 3;
                    }
                    if ("2-159740".equals(voiceSwitchParams.taskId)) {
                        if (voiceSwitchParams.customPath == null) {
                            voiceSwitchParams.customPath = "/BaiduMap/baiduvoicedata/1-00001.dat.tmp";
                        }
                    }
                }
                return switchVoiceData(isSync, voiceSwitchParams);
            }
            // "2-204082" is switched with type 5 through its unzipped text and speech files.
            if ("2-204082".equals(taskId)) {
                return switchYueChineseVoice(taskId, isSync);
            }
            // Any other package id is switched with type 2.
            voiceSwitchParams.type = 2;
            return switchVoiceData(isSync, voiceSwitchParams);
        }
        LogUtil.e("voice_page-BNVoiceManager", "switchVoice normal");
        // An empty id or "putonghua99" switches to the default voice, with switchGlobal true when
        // called from switchVoice.
        setNormalVoiceData(switchGlobal);
        return switchVoiceData(isSync, voiceSwitchParams);
    }

    /**
     * Personality 0 maps to "putonghua99" and 1 maps to "9999". Any other personality returns the
     * stored task id, matching what handleVoiceDataSwitchResult writes.
     */
    public String getCurrentVoiceId() {
        int voicePersonality = BNSettingManager.getVoicePersonality();
        if (voicePersonality == 0) {
            return "putonghua99";
        }
        if (voicePersonality == 1) {
            return "9999";
        }
        return BNSettingManager.getVoiceTaskId();
    }

    @Override
    public void setAutoUpdate(boolean autoUpdate) {
        // Stores the setting first, then passes it to the native control.
        BNSettingManager.setIsVoiceAutoUpdate(autoUpdate);
        JNIVoicePersonalityControl.sInstance.triggerUpdateVoiceData(autoUpdate);
    }

    @Override
    public void removeStatusCallback(VoiceCallback2 callback) {
        voiceControl.removeStatusCallback(callback);
    }

    @Override
    public void removeDownloadListener(VoiceDownloadListener listener) {
        voiceDownloadListeners.remove(listener);
    }

    @Override
    public void recordVoiceEvent(String event, String source) {
        // Adds the current vehicle type to each voice statistic.
        CoreStatistics.getInstance().addVoiceEvent(event, source, VehicleManager.getInstance().getVehicleType());
    }

    @Override
    public void removeVoiceCallback(VoiceCallback callback) {
        List<VoiceCallback> listeners = this.voiceEventListeners;
        if (listeners != null) {
            listeners.remove(callback);
        }
    }

    /**
     * The sync or async listener call is chosen by isSync. Without a listener the result is false
     * and no switch result is produced here.
     */
    private boolean switchVoiceData(boolean isSync, VoiceSwitchParams params) {
        VoiceFunctionListener listener = this.ttsListener;
        if (listener != null) {
            if (isSync) {
                return listener.onVoiceDataSwitchSync(params);
            }
            return listener.onVoiceDataSwitch(params);
        }
        return false;
    }

    private void notifySwitchResult(String taskId, boolean success) {
        if (!voiceDownloadListeners.isEmpty()) {
            for (int i = 0; i < voiceDownloadListeners.size(); i++) {
                voiceDownloadListeners.get(i).onSwitchResult(taskId, success);
            }
        }
    }

    @Override
    public boolean downloadVoice(String taskId, String source) {
        recordVoiceEvent("voice_download", source);
        return voiceControl.startDownload(taskId, source);
    }

    /**
     * Turns download status into bus events and, for most packages, into an automatic switch. Ids
     * with the "3-" or "20-" prefix, or with the configured ignored prefix, are dropped.
     */
    public void handleVoiceDownEvent(String taskId, int status, int progress) {
        LogUtil.e("voice_page-BNVoiceManager",
                "handleVoiceDownEvent-> taskId: " + taskId + ", status: " + status + ", progress: " + progress);
        if (taskId != null && (taskId.startsWith("3-") || taskId.startsWith("20-")
                || !TextUtils.isEmpty(VoiceConstants.ignoredTaskPrefix) && taskId.startsWith(VoiceConstants.ignoredTaskPrefix))) {
            return;
        }
        if (taskId != null) {
            if (status == 4) {
                // The cloud default package is not switched to on completion. The id is set to
                // "INVALID", so a later result for it is no longer treated as the cloud default.
                if (taskId.equals(VoiceConstants.cloudDefaultTaskId)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_page-BNVoiceManager",
                                "handleVoiceDownEvent 云端配置默认的语音包不自动切换，下次启动app初始化的时候才切换");
                    }
                    VoiceConstants.cloudDefaultTaskId = "INVALID";
                    MessageBus.getInstance().post(new VoiceDownloadEvent(taskId, 4, progress));
                } else if ("2-204082".equals(taskId)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_page-BNVoiceManager", "handleVoiceDownEvent 粤语包先解压");
                    }
                    // The unzip runs asynchronously; the switch happens later in
                    // YueChineseCallbackTask. Event 16 is posted right away, without waiting for
                    // the unzip.
                    handleYueChineseVoice(taskId, status, progress);
                    MessageBus.getInstance().post(new VoiceDownloadEvent(taskId, 4, progress));
                    MessageBus.getInstance().post(new VoiceDownloadEvent(taskId, 16, progress));
                } else if ("2-207545".equals(taskId)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_page-BNVoiceManager", "handleVoiceDownEvent 普通话个性化语音包下载成功");
                    }
                    MessageBus.getInstance().post(new VoiceDownloadEvent(taskId, 4, progress));
                } else {
                    // Ordinary packages post event 4, switch at once and then post event 16.
                    MessageBus.getInstance().post(new VoiceDownloadEvent(taskId, 4, progress));
                    switchVoice(taskId);
                    MessageBus.getInstance().post(new VoiceDownloadEvent(taskId, 16, progress));
                }
            } else {
                // Status 2 during the cloud default download also invalidates the recorded id, so
                // its completion would later switch like an ordinary package.
                if (status == 2 && taskId.equals(VoiceConstants.cloudDefaultTaskId)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("voice_page-BNVoiceManager",
                                "handleVoiceDownEvent 下载云端配置静默切换的语音包时如果发生中断");
                    }
                    VoiceConstants.cloudDefaultTaskId = "INVALID";
                }
                MessageBus.getInstance().post(new VoiceDownloadEvent(taskId, status, progress));
            }
        }
    }

    /**
     * On success, stores the personality from voiceSwitchParams.type. Types 1 to 5 also store the
     * task id, while type 0 keeps the old one. The route guider is then told. A main-thread task
     * shows the tip and, on success or failure, starts the next queued id.
     */
    public void handleVoiceDataSwitchResult(final boolean success) {
        final String taskId = this.voiceSwitchParams.taskId;
        notifySwitchResult(taskId, success);
        if (success) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "handleVoiceDataSwitchResult type:" + this.voiceSwitchParams.type + " taskId = " + taskId);
            switch (this.voiceSwitchParams.type) {
                case 0:
                    BNSettingManager.setVoicePersonality(0);
                    break;
                case 1:
                    BNSettingManager.setVoicePersonality(1);
                    BNSettingManager.setVoiceTaskId("9999");
                    break;
                case 2:
                    BNSettingManager.setVoicePersonality(2);
                    BNSettingManager.setVoiceTaskId(taskId);
                    break;
                case 3:
                    BNSettingManager.setVoicePersonality(3);
                    BNSettingManager.setVoiceTaskId(taskId);
                    break;
                case 4:
                    BNSettingManager.setVoicePersonality(4);
                    BNSettingManager.setVoiceTaskId(taskId);
                    break;
                case 5:
                    BNSettingManager.setVoicePersonality(5);
                    BNSettingManager.setVoiceTaskId(taskId);
                    break;
                default:
                    break;
            }
            VoiceSwitchParams params = this.voiceSwitchParams;
            if (params.type == 4) {
                setSpecVoiceTask(taskId, params);
            } else {
                setSpecVoiceTask(taskId, params);
            }
        }
        WorkerCenter.getInstance().submitMainThreadTask(new WorkerTask("handleVoiceDataSwitchResult-"
                + VoiceManager.class.getSimpleName(), null) {
            @Override
            public Object execute() {
                if (shouldShowSwitchTip(taskId)) {
                    // Event 6 is posted on success and event 7 on failure.
                    int event = success ? 6 : 7;
                    MessageBus.getInstance().post(new VoiceDownloadEvent(taskId, event, -1));
                    String tip = getSwitchTipText(success, taskId);
                    if (success) {
                        BNSettingManager.setAutoSwitchJinShaTTS(false);
                        TipTool.onCreateToastDialog(AppContextProvider.getInstance().getContext(), tip);
                        LoginHelper.onVoiceSwitched();
                        // Any current voice output is stopped before the tip is spoken, so the tip
                        // is not queued behind it.
                        TTSPlayerControl.stopVoiceTTSOutput();
                        TTSPlayerControl.playXDTTSText(tip, 1);
                        LogUtil.e("voice_page-BNVoiceManager",
                                "通知更多设置页刷新语音名称: BNEventCenter - post handleSwitchVoiceData() , CustomVoiceMessageBean");
                        MessageBus.getInstance().post(new CustomVoiceMessageBean(0));
                        MessageBus.getInstance().post(new AsrSceneEvent("asr_e_s_star_voice_switch"));
                    } else {
                        TipTool.onCreateToastDialog(AppContextProvider.getInstance().getContext(), tip);
                    }
                }
                LogUtil.e("BNWorkerCenter", "execute()");
                // The id is only peeked here. switchVoiceInternal takes it from the queue, so each
                // result drains at most one waiting id.
                if (!waitingSwitchIdList.isEmpty()) {
                    String waitingId = waitingSwitchIdList.peek();
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("BNWorkerCenter", "execute() switchWaitingVoice taskId is " + waitingId);
                    }
                    VoiceManager.this.switchVoice(waitingId);
                }
                return null;
            }
        }, new WorkerConfig(99, 0));
    }

    /**
     * isDefaultVoice reads the stored personality. After a successful default switch this gives
     * "默认语音包，设置成功"; after a failure it reflects the previous voice. "4-" ids give "定制语音包". Other
     * ids use the info name, or null when there is none.
     */
    private String getSwitchTipText(boolean success, String taskId) {
        String suffix;
        if (success) {
            suffix = "，设置成功";
        } else {
            suffix = "，设置失败";
        }
        String text;
        if (isDefaultVoice()) {
            text = "默认语音包" + suffix;
        } else if (taskId != null && taskId.startsWith("4-")) {
            text = "定制语音包" + suffix;
        } else {
            VoiceInfo info = VoiceController.getInstance().getVoiceInfo(taskId);
            text = info != null && !StringUtils.isEmpty(info.name) ? info.name + suffix : null;
        }
        return text;
    }

    /**
     * Builds the share items and passes them to voiceShareListener. The statistic is recorded
     * first, even when the items or the listener are null.
     */
    private void shareVoice(VoiceInfo info) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "shareVoice-> voiceInfo: " + (info == null ? "null" : info.toString()));
        }
        recordVoiceEvent("voice_share");
        ArrayList<VoiceShareItem> shareItems = VoiceController.getInstance().buildShareItems(info);
        if (shareItems != null) {
            VoiceShareListener listener = this.voiceShareListener;
            if (listener != null) {
                listener.onShare(shareItems);
            }
        }
    }

    @Override
    public void addStatusCallback(VoiceCallback2 callback) {
        voiceControl.addStatusCallback(callback);
    }

    @Override
    public void addDownloadListener(VoiceDownloadListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !voiceDownloadListeners.contains(listener)) {
            voiceDownloadListeners.add(listener);
        }
    }

    /**
     * Tells the route guider which voice task is active, and adds the sample rate when supported.
     * A null taskId is sent as "0". The mix flag is true only for type 4.
     */
    public void setSpecVoiceTask(String taskId, @NonNull VoiceSwitchParams params) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "setSpecVoiceTaskIdWithSampleRate() --> taskId = " + taskId + " voiceData = " + params);
        }
        if ("putonghua99".equals(taskId)) {
            String curPuTongHuaPersonaliseTaskAddress = BNSettingManager.getCurPuTongHuaPersonaliseTaskAddress();
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager",
                        "setSpecVoiceTaskIdWithSampleRate() --> customVoiceDataPath = "
                        + curPuTongHuaPersonaliseTaskAddress);
            }
            // The default id with both a custom path and a stored personalised address is reported
            // as "2-207545".
            if (!TextUtils.isEmpty(params.customPath) && !TextUtils.isEmpty(curPuTongHuaPersonaliseTaskAddress)) {
                taskId = "2-207545";
            }
        }
        // Without sample-rate support, only the task id and the mix flag are sent.
        if (!LoginHelper.isSupportSampleRate()) {
            if (params.type == 4) {
                BNRouteGuider.getInstance().setSpecVoiceTaskId(taskId == null ? "0" : taskId, true);
            } else {
                BNRouteGuider.getInstance().setSpecVoiceTaskId(taskId == null ? "0" : taskId, false);
            }
            return;
        }
        // Stays -1 when there is no listener, which leads to the plain setSpecVoiceTaskId call
        // below.
        long sampleRate = -1L;
        boolean isMix;
        if (ttsListener != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager", "setSpecVoiceTaskIdWithSampleRate,voiceData.type:" + params.type);
            }
            int type = params.type;
            if (type != 0) {
                if (type == 4) {
                    sampleRate = ttsListener.getDomainSampleRate(params.customPath);
                    isMix = true;
                } else {
                    if (type != 5) {
                        sampleRate = ttsListener.getSpeechSampleRate(params.voicePath);
                    } else {
                        // For type 5 the Yue Chinese files are loaded when speechPath is missing.
                        // If it is still empty, the route guider is not told at all.
                        if (TextUtils.isEmpty(params.speechPath)) {
                            loadYueChineseVoiceData(taskId, params);
                        }
                        if (TextUtils.isEmpty(params.speechPath)) {
                            return;
                        }
                        sampleRate = ttsListener.getSpeechSampleRate(params.speechPath);
                    }
                    isMix = false;
                }
            } else {
                // Type 0 measures the listener's normal voice path. If that path is empty, the
                // method returns without telling the route guider.
                String normalVoicePath = ttsListener.getNormalVoicePath();
                if (TextUtils.isEmpty(normalVoicePath)) {
                    return;
                }
                sampleRate = ttsListener.getSpeechSampleRate(normalVoicePath);
                isMix = false;
            }
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("voice_page-BNVoiceManager", "setSpecVoiceTaskIdWithSampleRate,mTTSFuncCallback is null");
            }
            isMix = false;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "setSpecVoiceTaskIdWithSampleRate(), taskId=" + taskId + ", voiceData=" + params + ", sampleRate=" + sampleRate);
        }
        // 16000 is sent as rate code 0 and 24000 as rate code 1. Any other value, including -1,
        // uses the call without a rate.
        if (sampleRate == 16000L) {
            BNRouteGuider.getInstance().setSpecVoiceTaskIdWithSampleRate(taskId == null ? "0" : taskId, isMix, 0);
        } else if (sampleRate == 24000L) {
            BNRouteGuider.getInstance().setSpecVoiceTaskIdWithSampleRate(taskId == null ? "0" : taskId, isMix, 1);
        } else {
            BNRouteGuider.getInstance().setSpecVoiceTaskId(taskId == null ? "0" : taskId, isMix);
        }
    }

    @Override
    public void addVoiceCallback(VoiceCallback callback) {
        List<VoiceCallback> listeners = this.voiceEventListeners;
        if (listeners != null) {
            if (listeners.contains(callback)) {
                return;
            }
            this.voiceEventListeners.add(callback);
        }
    }

    /**
     * Hides the tip for default-voice switches made through switchGlobalVoice, and for the cloud
     * default package.
     */
    private boolean shouldShowSwitchTip(String taskId) {
        if (globalSwitching && (TextUtils.isEmpty(taskId) || taskId.equals("putonghua99"))) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "handleVoiceDataSwitchResult-> 中英包与纯中文包之间的切换，切换之后不需要有提示！");
            return false;
        }
        // Reads as (both ids null) or (taskId non-empty and equal to the cloud id). On a match the
        // cloud id becomes "INVALID", so only the first matching result is silent.
        if (taskId == null && VoiceConstants.cloudDefaultTaskId == null
                || !StringUtils.isEmpty(taskId) && taskId.equals(VoiceConstants.cloudDefaultTaskId)) {
            LogUtil.e("voice_page-BNVoiceManager",
                    "handleVoiceDataSwitchResult-> 云端控制替换默认语音包，切换之后不需要有提示！");
            VoiceConstants.cloudDefaultTaskId = "INVALID";
            return false;
        }
        return true;
    }

    /**
     * Called in this code only from switchVoiceInternal, for "2-204082". A null id switches to the
     * default voice with type 0. If the files fail to load, it returns false without calling the
     * listener or reporting a switch result.
     */
    private boolean switchYueChineseVoice(String taskId, boolean isSync) {
        LogUtil.e("voice_page-BNVoiceManager", "switchYueChineseVoice taskId = " + taskId);
        UserOpStatistics.getInstance().add("5.2", taskId, BNSettingManager.getVoiceTaskId(), null);
        if (taskId == null) {
            LogUtil.e("voice_page-BNVoiceManager", "switchYueChineseVoice normal");
            VoiceSwitchParams params = voiceSwitchParams;
            params.taskId = null;
            params.type = 0;
            params.voicePath = null;
            params.customPath = null;
            return switchVoiceData(isSync, params);
        }
        if (loadYueChineseVoiceData(taskId, voiceSwitchParams) != null) {
            return switchVoiceData(isSync, voiceSwitchParams);
        }
        return false;
    }
}
