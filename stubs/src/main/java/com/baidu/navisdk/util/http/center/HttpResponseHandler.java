package com.baidu.navisdk.util.http.center;

/**
 * Stand-in for the vendor navigation SDK's HTTP reply handler (the SDK is not served by any registry):
 * HttpCenter calls one of the two on the main thread.
 */
public abstract class HttpResponseHandler {
    public abstract void onSuccess(int statusCode, String body);

    /** statusCode is -1 and body null when no reply came. */
    public abstract void onFailure(int statusCode, String body, Throwable error);
}
