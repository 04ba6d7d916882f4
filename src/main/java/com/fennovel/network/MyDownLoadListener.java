/*
 * Download listener that turns byte offsets into a progress fraction. infoReady stores the task's
 * total length. Each progress callback divides the current offset by that length and passes the
 * result to updateProgress, an empty hook for subclasses. The start, per-connection, per-block and
 * end callbacks all do nothing.
 */
package com.fennovel.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

public class MyDownLoadListener extends DownloadListener4WithSpeed {

    public long totalLength;

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        // progress reads this field, so its fraction depends on infoReady having run first.
        totalLength = info.getTotalLength();
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        // The float cast avoids integer division: 2,500,000 of 10,000,000 bytes gives 0.25, not 0.
        float progress = currentOffset / (float) totalLength;
        updateProgress(task, progress);
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {

    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {

    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {

    }

    /**
     * Completion, cancellation and failure are all ignored here; a subclass overrides this method
     * to react to them.
     */
    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {

    }

    public void updateProgress(DownloadTask task, float progress) {

    }
}
