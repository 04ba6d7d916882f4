package com.baidu.tts.loopj;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Stand-in for the vendor TTS SDK's bundled JSON reply handler (the SDK is not served by any
 * registry): its HTTP client hands a reply parsed as JSON to onSuccess, or a failed request, with the
 * body when it was JSON, to onFailure. Subclasses override the ones they handle.
 */
public abstract class JsonHttpResponseHandler {

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }
}
