package com.baidu.tts.aop.tts;

import com.baidu.tts.f.n;

/**
 * Stand-in for the vendor TTS SDK's error (the SDK is not served by any registry): its kind, code,
 * message and cause.
 */
public class TtsError {
    public final n type;
    public final int code;
    public final String message;
    public final Throwable cause;

    public TtsError(n type, int code, String message, Throwable cause) {
        this.type = type;
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}
