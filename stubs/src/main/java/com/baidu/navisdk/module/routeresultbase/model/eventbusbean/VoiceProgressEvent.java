package com.baidu.navisdk.module.routeresultbase.model.eventbusbean;

/**
 * Stand-in for the vendor navigation SDK's route result module (missing from the vendored pieces; the SDK is not served by any registry): bus event of the voice guidance progress.
 */
public class VoiceProgressEvent {
    public enum ProgressState {
        START
    }

    public ProgressState state;

    public VoiceProgressEvent(ProgressState state) {
        this.state = state;
    }
}
