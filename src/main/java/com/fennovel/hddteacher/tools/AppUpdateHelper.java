/*
 * Downloads an update package over one connection to a fixed file in the app's external downloads
 * folder and hands it to the system installer. A caller builds the task with setDownloadUrl,
 * starts or cancels it with startDownload, and learns of progress, completion or failure through
 * the listener given to the constructor; installApk then opens the finished file. The task's tag
 * marks a running download: startDownload sets it and the end callback clears it, so the same call
 * switches between starting and cancelling. isNewVersion compares a server version code with both
 * the app's own code and a code stored in Hawk.
 */
package com.fennovel.hddteacher.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.tools.utils.FileUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.network.MyDownLoadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.orhanobut.hawk.Hawk;

import java.io.File;

public class AppUpdateHelper {
    public Context context;
    /**
     * Null until setDownloadUrl builds it; each new URL replaces it with a fresh task.
     */
    public DownloadTask downloadTask;
    public IOnUpdatingListener listener;
    public AppUpdateHelper(Context context, IOnUpdatingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Whether the server's version is to be offered: newer than this app (103) and than the version put off
     * with "later" (stored under "versionCode").
     */
    public static boolean isNewVersion(int versionCode) {
        return versionCode > Math.max(103, Hawk.get("versionCode", 0));
    }

    public void setDownloadUrl(String url) {
        // The file name is fixed, so every download writes to the same teacher.apk path.
        File apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "teacher.apk");

        DownloadTask.Builder builder = new DownloadTask.Builder(url, apkFile);
        // One connection, progress callbacks at most every 16 ms, and no reserving of the full
        // file length on disk before writing.
        builder.setConnectionCount(1);
        builder.setMinIntervalMillisCallbackProcess(16);
        builder.setPreAllocateLength(false);

        downloadTask = builder.build();
    }

    /**
     * Must be called after setDownloadUrl; without a task it only logs and returns. While the task runs, a
     * second call cancels it.
     */
    public void startDownload() {
        if (downloadTask == null) {
            Log.e("AppUpdateHelper", "startTask: DownloadTask no initialize.call initTask() before startTask().");
            return;
        }

        // A non-null tag means an earlier call enqueued the task and taskEnd has not cleared it
        // yet.
        boolean sameTaskExists = downloadTask.getTag() != null;
        if (sameTaskExists) {
            downloadTask.cancel();
        } else {
            downloadTask.enqueue(new MyDownLoadListener() {
                // Set from the breakpoint info before progress reports use it as the divisor.
                public long totalLength;

                @Override
                public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                    super.infoReady(task, info, fromBreakpoint, model);
                    totalLength = info.getTotalLength();
                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                    // Percent of the total, e.g. 2,500,000 of 10,000,000 bytes gives 25.0, passed
                    // on truncated to an int.
                    float progress = (float) currentOffset / totalLength * 100;
                    Log.d("AppUpdateHelper", "progress: " + progress);

                    if (listener != null) {
                        listener.onDownloadProgress(currentOffset, totalLength, (int) progress);
                    }
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                    if (listener != null) {
                        // Only a COMPLETED end counts as success; any other cause, a cancel
                        // included, goes to onUpdateFailed with the underlying message or a
                        // fallback text.
                        if (cause == EndCause.COMPLETED) {
                            listener.onUpdateDownloaded(task.getFile());
                        } else {
                            Log.d("AppUpdateHelper", "taskEnd: ERROR " + (realCause != null ? realCause.getMessage() : "unknown exception"));
                            listener.onUpdateFailed((realCause != null ? realCause.getMessage() : "unknown exception"));
                        }
                    }

                    // Clearing the tag lets the next startDownload enqueue again instead of
                    // cancelling.
                    task.setTag(null);
                }
            });
        }

        downloadTask.setTag("task_started_mark");
    }

    public void installApk(File apkFile) {
        // A missing file ends with a short toast and no install attempt.
        if (!apkFile.exists()) {
            String errMsg = context.getResources().getString(R.string.helper_not_found_install_package);
            ToastUtil.showShortToast(errMsg);

            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri = FileUtil.getCompatibleUri(context, apkFile);

        // NEW_TASK lets the installer start from a context that is not an Activity; from Android N
        // the grants let the installer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // The APK MIME type routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }

    // 正在更新
    public interface IOnUpdatingListener {
        /**
         * Receives bytes so far, total bytes and the whole-number percent.
         */
        void onDownloadProgress(long downloaded, long totalLength, int progress);

        void onUpdateDownloaded(File apkFile);

        void onUpdateFailed(String msg);
    }
}
