/*
 * The single surface that voice pages use for pack operations. It covers queries on download
 * state, status, info and the downloaded ids and items, and actions that download, pause, delete
 * or switch a pack. It also covers event logging, shared-task clearing, the auto-update flag, and
 * three separate listener kinds, each with its own add and remove pair.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import com.baidu.navisdk.framework.interfaces.voice.VoiceCallback;
import com.baidu.navisdk.framework.interfaces.voice.VoiceCallback2;
import com.baidu.navisdk.framework.interfaces.voice.VoiceDownloadListener;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.model.VoiceItemStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;

import java.util.List;

/**
 * The voice packs as the voice pages see them (VoiceManager): download, pause, delete, switch, share.
 */
public interface VoiceView {
    boolean isVoiceDownloaded(String taskId);

    /** The pack's info, shared at once when known; null when it has to be asked for first. */
    VoiceInfo requestVoiceInfo(String taskId);

    void notifyVoiceDataChanged();

    VoiceItemStatus getVoiceStatus(String taskId);

    VoiceItem getDefaultVoiceItem();

    boolean pauseDownload(String taskId);

    void deleteVoice(String taskId);

    List<String> getDownloadedVoiceIds();

    List<VoiceItem> getVoiceList();

    void recordVoiceEvent(String event);

    /**
     * The two-argument form also carries where the event came from.
     */
    void recordVoiceEvent(String event, String source);

    void clearSharedTask();

    boolean switchVoice(String taskId);

    boolean downloadVoice(String taskId);

    /**
     * This overload takes a source tag alongside the pack id.
     */
    boolean downloadVoice(String taskId, String source);

    void setAutoUpdate(boolean autoUpdate);

    /**
     * VoiceControl keeps its own add and remove pair for this same callback type.
     */
    void addStatusCallback(VoiceCallback2 callback);

    void removeStatusCallback(VoiceCallback2 callback);

    void addDownloadListener(VoiceDownloadListener listener);

    void removeDownloadListener(VoiceDownloadListener listener);

    void addVoiceCallback(VoiceCallback callback);

    void removeVoiceCallback(VoiceCallback callback);
}
