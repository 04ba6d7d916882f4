package com.baidu.navisdk.util.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor navigation SDK's URL registry (the vendor's servers and the cloud config that
 * names them are not rebuilt): the address of each server call by key, as the SDK's start-up (missing)
 * or a test sets them in {@link #urls}; null for a key not set.
 */
public class HttpUrlManager {
    private static final HttpUrlManager INSTANCE = new HttpUrlManager();

    public final Map<String, String> urls = new ConcurrentHashMap<>();

    public static HttpUrlManager getInstance() {
        return INSTANCE;
    }

    public String getUrl(String key) {
        return urls.get(key);
    }
}
