package com.baidu.tts.f;

/**
 * Stand-in for the vendor TTS SDK's error kinds (the SDK is not served by any registry; the name is
 * the SDK's own scrambled one).
 */
public enum n {
    MODEL_REQUEST_ERROR,
    MODEL_SERVER_ERROR
}
