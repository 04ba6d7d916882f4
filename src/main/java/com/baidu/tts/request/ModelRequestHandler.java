/*
 * Records the outcome of a model request from its JSON response. resultCode becomes 0 only when
 * the server reports error number 0, and any transport or server failure is kept in error instead.
 */
package com.baidu.tts.request;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.f.g;
import com.baidu.tts.f.n;
import com.baidu.tts.loopj.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 语音模型类请求返回结果处理
 * 
 */
public class ModelRequestHandler extends JsonHttpResponseHandler {

    /**
     * 默认为-1。0表示成功
     */
    public int resultCode = -1;

    /**
     * Stays null on success. onFailure sets it for transport failures, and onSuccess sets it when
     * the server reports a nonzero error number.
     */
    public TtsError error;

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // The body text stays null when the failure carried no JSON, and the error is built
        // without it.
        String responseString = null;
        if (response != null) {
            responseString = response.toString();
        }
        error = com.baidu.tts.h.a.c.a().a(n.MODEL_REQUEST_ERROR, statusCode, responseString,
                throwable);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        // optInt yields 0 when the field is absent, so a body without an error number counts as
        // success.
        int errorNumber = response.optInt(g.ERROR_NUMBER.a());
        String errorMessage = response.optString(g.ERROR_MESSAGE.a());

        // 0:success
        if (errorNumber == 0) {
            this.resultCode = errorNumber;
        } else {
            error = com.baidu.tts.h.a.c.a().a(n.MODEL_SERVER_ERROR,
                    errorNumber, errorMessage);

        }
    }

}
