package com.baidu.navisdk.util.http.center;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the vendor navigation SDK's HTTP client (the SDK is not served by any registry), handing
 * on to OkHttp: a GET with the parameters in the query, a POST with them as a form. Values may come
 * URL-encoded already; they are sent as given, encoding only what a URL cannot hold. The reply goes to
 * the handler on the main thread: a 2xx with its body to onSuccess, any other to onFailure.
 */
public class HttpCenter {
    private static final HttpCenter INSTANCE = new HttpCenter();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpCenter getInstance() {
        return INSTANCE;
    }

    public void get(String url, Map<String, String> params, HttpResponseHandler handler, Object tag) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            fail(handler, new IOException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addEncodedQueryParameter(param.getKey(), param.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).build(), handler);
    }

    public void post(String url, Map<String, String> params, HttpResponseHandler handler, Object tag) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            fail(handler, new IOException("bad url: " + url));
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.addEncoded(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        send(new Request.Builder().url(parsed).post(form.build()).build(), handler);
    }

    private void send(Request request, final HttpResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? null : response.body().string();
                response.close();
                main.post(() -> {
                    if (code >= 200 && code < 300) {
                        handler.onSuccess(code, body);
                    } else {
                        handler.onFailure(code, body, null);
                    }
                });
            }
        });
    }

    private void fail(final HttpResponseHandler handler, final Throwable error) {
        main.post(() -> handler.onFailure(-1, null, error));
    }
}
