package com.baidu.navisdk.jni.nativeif;

import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor navigation SDK's native voice-pack engine (the engine is not rebuilt; it
 * would download the packs and report through engine messages, see vi.MessageDispatcher): keeps its
 * table of voice packs by task id, in the order they were added, and the task it is told to download.
 */
public class JNIVoicePersonalityControl {
    public static JNIVoicePersonalityControl sInstance = new JNIVoicePersonalityControl();

    public final Map<String, VoiceDataStatus> tasks = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The task being downloaded, null when none. */
    public String downloadTask;
    public boolean autoUpdate;

    /** Copies the task's state into status; false when the engine does not know the task. */
    public boolean isTaskDowned(String taskId, VoiceDataStatus status) {
        VoiceDataStatus known = taskId == null ? null : tasks.get(taskId);
        if (known == null) {
            return false;
        }
        status.status = known.status;
        status.unTotalSize = known.unTotalSize;
        status.unDwonloadSize = known.unDwonloadSize;
        return true;
    }

    public void setDownloadTask(String taskId) {
        downloadTask = taskId;
    }

    public void triggerUpdateVoiceData(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }
}
