/*
 * Main-thread step after the Yue Chinese unzip. If the unzip failed, a failure toast is shown when
 * a context exists. If it succeeded, the manager held by the unzip task switches to that task's id
 * through switchVoice. Either way null is returned.
 */
package com.baidu.navisdk.ui.navivoice;

import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.worker.WorkerTask;

public class YueChineseCallbackTask extends WorkerTask {
    public final Boolean success;
    public final YueChineseUnzipTask unzipTask;

    /**
     * arg goes to the WorkerTask base class. success holds the unzip result that handleUnzipResult
     * reads.
     */
    public YueChineseCallbackTask(YueChineseUnzipTask task, String name, Boolean arg, Boolean success) {
        super(name, arg);
        unzipTask = task;
        this.success = success;
    }

    public String handleUnzipResult() {
        if (!success) {
            if (AppContextProvider.getInstance().getContext() != null){
                TipTool.onCreateToastDialog(AppContextProvider.getInstance().getContext(), "粤语包解压失败");
            }
            return null;
        }
        // 解压成功后切换到粤语包
        unzipTask.voiceManager.switchVoice(unzipTask.taskId);
        return null;
    }

    @Override
    public Object execute() {
        return handleUnzipResult();

    }


}
