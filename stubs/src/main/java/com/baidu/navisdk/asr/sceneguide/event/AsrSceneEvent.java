package com.baidu.navisdk.asr.sceneguide.event;

/**
 * Stand-in for the vendor navigation SDK's speech-scene bus event (the SDK is not served by any
 * registry): names the scene that a change starts.
 */
public class AsrSceneEvent {
    public final String scene;

    public AsrSceneEvent(String scene) {
        this.scene = scene;
    }
}
