/*
 * Singleton lookups over the packs. Info comes from a concurrent map that the engine's replies
 * fill. Download completion and progress are read fresh from the engine on every call. File paths
 * are built from the pack's folder and checked on disk. VoiceControl relies on it to refuse packs
 * already downloaded and to name the packs in its lists.
 */
package com.baidu.navisdk.ui.navivoice.control;

import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.interfaces.voice.VoiceShareItem;
import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.ui.navivoice.utils.VoiceFileUtils;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What is known of the voice packs: their info, whether they are downloaded (the engine's table), where
 * their files are, and the pack in use. A pack's files lie in a folder of its own under the voice data
 * folder: "&lt;id&gt;/&lt;id&gt;.dat", and for a pack that mixes with the normal voice "&lt;id&gt;/custom.dat".
 */
public class VoiceController {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final VoiceController INSTANCE = new VoiceController();

    /** Pack info by task id, as the engine's info replies bring it. */
    public final Map<String, VoiceInfo> infos = new ConcurrentHashMap<>();

    public static VoiceController getInstance() {
        return INSTANCE;
    }

    public VoiceInfo getVoiceInfo(String taskId) {
        // The null guard matters because ConcurrentHashMap.get throws NullPointerException on a
        // null key.
        return taskId == null ? null : infos.get(taskId);
    }

    /** The info when known; null while the engine's reply (message 4183) has not brought it. */
    public VoiceInfo getOrRequestVoiceInfo(String taskId) {
        return getVoiceInfo(taskId);
    }

    public boolean isVoiceDownloaded(String taskId) {
        VoiceDataStatus status = new VoiceDataStatus();
        // A true reply alone is not enough; the status filled in must also be the end state.
        return JNIVoicePersonalityControl.sInstance.isTaskDowned(taskId, status)
                && status.status == VoiceDataStatus.VOICE_DATA_DOWN_END;
    }

    /** The pack's file (pack true) or its mixing part (pack false); null when not there. */
    public String getVoicePath(String taskId, boolean pack) {
        if (taskId == null) {
            return null;
        }
        // For id a1 this checks a1/a1.dat, or a1/custom.dat when pack is false, inside the voice
        // data folder.
        File file = new File(VoiceFileUtils.resolvePath(taskId), pack ? taskId + ".dat" : "custom.dat");
        // Existence is checked at call time, so null means the file is absent now, not that the
        // pack is unknown.
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public String getCurrentVoiceId() {
        int personality = BNSettingManager.getVoicePersonality();
        // Personality 0 and 1 map to fixed built-in ids; any other value uses the task id stored
        // in settings.
        return personality == 0 ? "putonghua99" : personality == 1 ? "9999" : BNSettingManager.getVoiceTaskId();
    }

    public ArrayList<VoiceShareItem> buildShareItems(VoiceInfo info) {
        if (info == null) {
            // Null info gives null rather than an empty list, so callers must check.
            return null;
        }
        ArrayList<VoiceShareItem> items = new ArrayList<>();
        // The list always holds exactly one item, built from the pack's id and name.
        items.add(new VoiceShareItem(info.taskId, info.name));
        return items;
    }

    /** The download progress in percent, e.g. "45%". */
    public String getProgressText(String taskId) {
        VoiceDataStatus status = new VoiceDataStatus();
        JNIVoicePersonalityControl.sInstance.isTaskDowned(taskId, status);
        // A complete pack reads 100% whatever its sizes. Otherwise downloaded times 100 over the
        // total truncates, e.g. 450 of 1000 gives 45%, and an unknown total of 0 gives 0%.
        if (status.status == VoiceDataStatus.VOICE_DATA_DOWN_END) {
            return "100%";
        }
        return (status.unTotalSize > 0 ? (int) (status.unDwonloadSize * 100 / status.unTotalSize) : 0) + "%";
    }
}
