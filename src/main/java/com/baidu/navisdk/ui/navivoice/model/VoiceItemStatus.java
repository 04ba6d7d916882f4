/*
 * Mutable holder that a VoiceItem keeps for its device-side state. status and progress have
 * setters, while desc has no setter in this class.
 */
package com.baidu.navisdk.ui.navivoice.model;

/**
 * A voice pack's state on this device as a list shows it: a status code (as VoiceManager gives it:
 * 1 downloading, 2 paused, 4 downloaded; the pages add 6 in use, 8 waiting), the download progress in
 * percent and a text to show.
 */
public class VoiceItemStatus {
    private int status;
    private int progress;
    private String desc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDesc() {
        return desc;
    }
}
