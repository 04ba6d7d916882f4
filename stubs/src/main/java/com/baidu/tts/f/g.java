package com.baidu.tts.f;

/**
 * Stand-in for the vendor TTS SDK's reply field names (the SDK is not served by any registry; the
 * class and method names are the SDK's own scrambled ones): a() is the JSON key.
 */
public enum g {
    ERROR_NUMBER("errno"),
    ERROR_MESSAGE("errmsg");

    private final String key;

    g(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }
}
