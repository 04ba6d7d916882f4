package com.baidu.tts.h.a;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.f.n;

/**
 * Stand-in for the vendor TTS SDK's error factory (the SDK is not served by any registry; the names
 * are the SDK's own scrambled ones): a() is the instance, a(kind, code, message[, cause]) makes an
 * error.
 */
public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public TtsError a(n type, int code, String message, Throwable cause) {
        return new TtsError(type, code, message, cause);
    }

    public TtsError a(n type, int code, String message) {
        return a(type, code, message, null);
    }
}
