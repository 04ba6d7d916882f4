/*
 * Keeps one current download and a FIFO queue, with the engine's shared table as the record of
 * each pack. startDownload adds a table entry and then either starts the pack (current is set, the
 * engine is told, event 5) or queues it (event 8). The engine callbacks onDownloadStart,
 * onDownloadUpdate and onDownloadFinished all act on current. Finishing, failing or deleting the
 * current pack calls startNext, which clears current and starts the head of the queue.
 * pauseForMobileNetwork remembers the paused id so that onNetworkChanged can request it again once
 * Wi-Fi is back.
 */
package com.baidu.navisdk.ui.navivoice.control;

import com.baidu.navisdk.framework.interfaces.voice.VoiceCallback2;
import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.ui.navivoice.VoiceManager;
import com.baidu.navisdk.ui.navivoice.model.VoiceItem;
import com.baidu.navisdk.ui.navivoice.utils.VoiceFileUtils;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;
import com.baidu.navisdk.util.common.FileUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The voice-pack download queue behind VoiceManager. One pack downloads at a time, the others wait in
 * order and start when it finishes or fails; a pause stops the queue. The engine downloads the task it
 * is told and reports through VoiceManager's message handler, which calls the on... methods here; each
 * pack's state is the engine's table (JNIVoicePersonalityControl.tasks). Every change goes on to
 * VoiceManager.handleVoiceDownEvent as a state (see BasePresenter2.handleVoiceDownState): 5 started,
 * 1 progress in percent, 2 paused with its cause, 8 waiting, 9 the pack's info could not be had.
 */
public class VoiceControl {
    /**
     * Receives every state change through handleVoiceDownEvent, as well as the voice data refresh.
     */
    private final VoiceManager manager;
    /**
     * Ids waiting their turn, oldest first; startDownload adds an id only when it is neither
     * current nor already waiting.
     */
    private final LinkedList<String> waiting = new LinkedList<>();
    /**
     * Registered VoiceCallback2 objects; null and duplicates are refused, so each callback appears
     * at most once.
     */
    private final List<VoiceCallback2> statusCallbacks = new ArrayList<>();
    /**
     * The id the engine is downloading now, or null when idle or paused; every engine callback
     * reads it to find its entry.
     */
    private String current;
    /** The pack paused when the network turned mobile; it goes on when Wi-Fi is back. */
    private String pausedForMobile;

    public VoiceControl(VoiceManager manager) {
        this.manager = manager;
    }

    /**
     * Shortcut to the engine's state table, which VoiceController also reads for download checks.
     */
    private static Map<String, VoiceDataStatus> tasks() {
        return JNIVoicePersonalityControl.sInstance.tasks;
    }

    public String getCurrentDownloadTaskId() {
        return current;
    }

    /** False for no id or a pack already downloaded; else the pack downloads now or waits its turn. */
    public boolean startDownload(String taskId, String source) {
        // The check asks the engine, so a pack already complete there is refused even if it was
        // never queued here.
        if (StringUtils.isEmpty(taskId) || VoiceController.getInstance().isVoiceDownloaded(taskId)) {
            return false;
        }
        // A new id gets an entry marked downloading before it starts or queues, so a pack that
        // only waits is already in the table. An existing entry keeps its sizes.
        if (!tasks().containsKey(taskId)) {
            VoiceDataStatus status = new VoiceDataStatus();
            status.status = VoiceDataStatus.VOICE_DATA_DOWN_DOWNING;
            tasks().put(taskId, status);
        }
        // When nothing is current, including right after a pause, the id starts at once even if
        // others are waiting. Otherwise it queues, unless it is current or already waiting; in
        // those cases the method still returns true and sends no event.
        if (current == null) {
            start(taskId);
        } else if (!taskId.equals(current) && !waiting.contains(taskId)) {
            waiting.add(taskId);
            notifyDownloadEvent(8, 0, 0, taskId);
        }
        return true;
    }

    private void start(String taskId) {
        // current is set before the engine is told, because every engine callback looks it up.
        current = taskId;
        JNIVoicePersonalityControl.sInstance.setDownloadTask(taskId);
        notifyDownloadEvent(5, 0, 0, taskId);
    }

    private void startNext() {
        // current and the engine task are cleared first, so with an empty queue, where poll
        // returns null, the control ends idle.
        current = null;
        JNIVoicePersonalityControl.sInstance.setDownloadTask(null);
        String next = waiting.poll();
        if (next != null) {
            start(next);
        }
    }

    public void onDownloadStart(int totalSize) {
        // Nothing is recorded when no pack is current or its table entry is gone.
        VoiceDataStatus status = current == null ? null : tasks().get(current);
        if (status != null) {
            status.unTotalSize = totalSize;
        }
    }

    public void onDownloadUpdate(int downloadedSize) {
        VoiceDataStatus status = current == null ? null : tasks().get(current);
        if (status != null) {
            status.unDwonloadSize = downloadedSize;
            // Long arithmetic keeps size times 100 from overflowing int: 30000000 of 60000000
            // bytes gives 3000000000 / 60000000 = 50. While the total is still 0, the percent
            // reported is 0.
            int percent = status.unTotalSize > 0 ? (int) (downloadedSize * 100L / status.unTotalSize) : 0;
            notifyDownloadEvent(1, percent, 0, current);
        }
    }

    public void onDownloadFinished() {
        VoiceDataStatus status = current == null ? null : tasks().get(current);
        // The entry is marked complete and its downloaded size set to the total; startNext runs
        // even without an entry, so the queue keeps moving.
        if (status != null) {
            status.status = VoiceDataStatus.VOICE_DATA_DOWN_END;
            status.unDwonloadSize = status.unTotalSize;
        }
        startNext();
    }

    /** Pauses the pack downloading; cause: 259 no room, 261/262 network, 263 failed, 0 the user. */
    public void stopDownload(int cause) {
        // Only the current pack is affected. The waiting ids stay queued, but nothing starts them
        // until the next startDownload finds the control idle.
        if (current != null) {
            // The id is kept before current is cleared, so the pause event still names the pack.
            String taskId = current;
            current = null;
            JNIVoicePersonalityControl.sInstance.setDownloadTask(null);
            notifyDownloadEvent(2, cause, 0, taskId);
        }
    }

    /** The download went wrong: its data is dropped and the next pack starts. */
    public void failDownload(int error) {
        if (current != null) {
            // Removing the entry means that a later startDownload of this pack creates a fresh
            // one; the next waiting pack starts right away.
            tasks().remove(current);
            startNext();
        }
    }

    public void notifyDownloadEvent(int state, int arg1, int arg2, String taskId) {
        // Forwarded straight to the manager on the caller's thread; arg1 carries the percent, the
        // pause cause or 0, depending on the state.
        manager.handleVoiceDownEvent(taskId, state, arg1);
    }

    public void onVoiceInfoResult(boolean success) {
        // On success the pages refresh through the manager. On failure state 9 is sent only when a
        // pack is current, so a failed lookup while idle is not reported.
        if (success) {
            manager.notifyVoiceDataChanged();
        } else if (current != null) {
            notifyDownloadEvent(9, 0, 0, current);
        }
    }

    /** 261 Wi-Fi, 262 mobile. */
    public void onNetworkChanged(int network) {
        // Only a switch to 261 with a remembered pack acts. The memory is cleared first, then
        // startDownload treats the id as a fresh request, starting or queueing it, or refusing it
        // if it is already downloaded.
        if (network == 261 && pausedForMobile != null) {
            String taskId = pausedForMobile;
            pausedForMobile = null;
            startDownload(taskId, null);
        }
    }

    public void pauseForMobileNetwork(int cause) {
        // The id is remembered before stopDownload clears current; a later mobile pause of another
        // pack replaces it.
        if (current != null) {
            pausedForMobile = current;
            stopDownload(cause);
        }
    }

    public VoiceDataStatus getVoiceDataStatus(String taskId) {
        // The boolean from isTaskDowned is dropped, so callers judge the pack by the returned
        // status alone.
        VoiceDataStatus status = new VoiceDataStatus();
        JNIVoicePersonalityControl.sInstance.isTaskDowned(taskId, status);
        return status;
    }

    /** 1 while the pack downloads, 2 while it is paused or waits. */
    public int getDownloadSource(String taskId) {
        // A null id, a waiting id or an unknown id all give 2, as does any id while nothing is
        // current.
        return taskId != null && taskId.equals(current) ? 1 : 2;
    }

    public boolean pauseDownload(String taskId) {
        // The current pack pauses with cause 0 through stopDownload, and a waiting one leaves the
        // queue and gets the same paused event. An id in neither place returns false and sends no
        // event.
        if (taskId != null && taskId.equals(current)) {
            stopDownload(0);
            return true;
        }
        if (waiting.remove(taskId)) {
            notifyDownloadEvent(2, 0, 0, taskId);
            return true;
        }
        return false;
    }

    /** Stops the pack if it downloads, forgets it and deletes its files. */
    public void deleteVoice(String taskId) {
        if (taskId == null) {
            return;
        }
        // The id leaves the queue and the table before startNext, so it cannot be picked again as
        // the next pack.
        waiting.remove(taskId);
        tasks().remove(taskId);
        if (taskId.equals(current)) {
            startNext();
        }
        // The files are deleted even for a pack never known here; a failed delete is only logged,
        // so the call never throws.
        try {
            FileUtils.deleteDir(VoiceFileUtils.resolvePath(taskId));
        } catch (IOException e) {
            LogUtil.printException("voice_page-VoiceControl", e);
        }
    }

    public List<String> getDownloadedVoiceIds() {
        List<String> ids = new ArrayList<>();
        // Iterates while holding the table's monitor; only entries in the end state count, so
        // downloading and queued packs are left out.
        synchronized (tasks()) {
            for (Map.Entry<String, VoiceDataStatus> task : tasks().entrySet()) {
                if (task.getValue().status == VoiceDataStatus.VOICE_DATA_DOWN_END) {
                    ids.add(task.getKey());
                }
            }
        }
        return ids;
    }

    /** The downloaded packs, oldest first, named from their info (else by id). */
    public List<VoiceItem> getVoiceList() {
        List<VoiceItem> items = new ArrayList<>();
        for (String taskId : getDownloadedVoiceIds()) {
            VoiceItem item = new VoiceItem();
            // The lookup reads only the cached info, so a pack whose info has not arrived yet is
            // named by its id.
            VoiceInfo info = VoiceController.getInstance().getVoiceInfo(taskId);
            item.setId(taskId);
            item.setName(info != null ? info.name : taskId);
            // Every listed item gets status 4 and progress 100, whatever sizes the table holds.
            item.getStatus().setStatus(4);
            item.getStatus().setProgress(100);
            items.add(item);
        }
        return items;
    }

    public void addStatusCallback(VoiceCallback2 callback) {
        if (callback != null && !statusCallbacks.contains(callback)) {
            statusCallbacks.add(callback);
        }
    }

    public void removeStatusCallback(VoiceCallback2 callback) {
        // Removing a callback that was never added does nothing.
        statusCallbacks.remove(callback);
    }
}
