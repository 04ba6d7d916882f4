/*
 * Unzips the downloaded "2-204082" package off the main thread. The worker calls execute, which
 * runs runUnzip, then hands its Boolean to callback. postUnzipResult wraps that result in a
 * YueChineseCallbackTask on the main thread, which switches the voice on success.
 */
package com.baidu.navisdk.ui.navivoice;

import com.baidu.navisdk.ui.navivoice.control.VoiceController;
import com.baidu.navisdk.ui.voice.model.VoiceZipUtil;
import com.baidu.navisdk.util.common.FileUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.worker.CallbackWorkerTask;
import com.baidu.navisdk.util.worker.WorkerCenter;
import com.baidu.navisdk.util.worker.WorkerConfig;

import java.io.File;
import java.io.IOException;

public class YueChineseUnzipTask extends CallbackWorkerTask {

    public final VoiceManager voiceManager;
    public final String taskId;

    /**
     * taskID is passed to the base class as its argument, while id is the voice task id to unzip.
     */
    public YueChineseUnzipTask(VoiceManager manager, String name, String taskID, String id) {
        super(name, taskID);
        voiceManager = manager;
        taskId = id;
    }

    /**
     * Any id other than "2-204082" gives false, which the callback task shows as an unzip failure.
     * On a failed unzip the whole directory containing the package file is deleted to free space,
     * so the package must be downloaded again.
     */
    public Boolean runUnzip() {

        if (!"2-204082".equals(taskId)) {
            return false;
        }
        File file;
        String src = VoiceController.getInstance().getVoicePath(taskId, true);
        boolean isSuccess = VoiceZipUtil.unzip(src);
        LogUtil.e("BNWorkerCenter", "YueChineseTTs.unzip -> " + isSuccess + ", path = " + src);
        // 当解压失败，释放空间
        if (!isSuccess && !StringUtils.isEmpty(src)) {
            file = new File(src);
            File parent = file.getParentFile();
            if (file.exists() && parent.exists()) {
                try {
                    FileUtils.deleteDir(parent.getAbsolutePath());
                } catch (IOException e) {
                    LogUtil.e("BNWorkerCenter", "FileUtils.delp -> " + e.toString());
                }
            }
        }

        return isSuccess;
    }

    @Override
    public void callback(Object o) {
        // Receives the Boolean that execute returned.
        postUnzipResult((Boolean) o);
    }

    @Override
    public Object execute() {
        return runUnzip();
    }

    public void postUnzipResult(Boolean isSuccess) {
        WorkerCenter.getInstance().submitMainThreadTask(
                new YueChineseCallbackTask(this, "handleYueChineseVoice-callback", isSuccess, isSuccess)
                , new WorkerConfig(99, 0));
    }
}
