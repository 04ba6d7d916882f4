/*
 * Immutable bus event that reports a download task's new state and progress, keyed by the task id.
 */
package com.baidu.navisdk.ui.navivoice.model;

/**
 * Bus event: a change in a pack's download (state as in BasePresenter2.handleVoiceDownState).
 */
public class VoiceDownloadEvent {
    public final String taskId;
    public final int state;
    public final int progress;

    public VoiceDownloadEvent(String taskId, int state, int progress) {
        this.taskId = taskId;
        this.state = state;
        this.progress = progress;
    }
}
