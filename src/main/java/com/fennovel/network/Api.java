package com.fennovel.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fennovel.listener.MyConverterAdapterListener;
import com.fennovel.listener.MyInterceptorListener;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>描述：网络请求</p>
 */
public class Api {

    public OkHttpClient.Builder clientBuilder;
    public Converter.Factory converterFactory;
    public OkHttpClient client;

    private Api() {

    }


    /**
     * Every caller shares one instance, so client and converter settings are global.
     */
    public static Api getInstance() {
        return ApiHolder.getInstance();
    }

    public static class ApiHolder {

        @SuppressLint("StaticFieldLeak")
        public static Api instance = new Api();

        public static Api getInstance() {
            return instance;
        }
    }

    public Api attachContext(Context context) {
        return this;
    }

    /**
     * 创建一个OkHttpClient实例
     */

    public Api initClient() {
        // Must run before addInterceptor and build, which both use clientBuilder and would throw
        // on null otherwise.
        clientBuilder = new OkHttpClient().newBuilder();
        //记录请求和响应行以及它们的标头和正文（如果存在）
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies, which buffers each body in memory. The
        // bodies, headers and addresses carry passwords and tokens, so only a debug build logs.
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(interceptor);
        //网络超时设置
        clientBuilder.connectTimeout(50000, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(50000, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(50000, TimeUnit.MILLISECONDS);
        return this;
    }

    public Api setConverterListener(MyConverterAdapterListener converterListener) {
        converterFactory = NetConverterFactory.createWithListener(converterListener);
        return this;
    }

    /**
     * Interceptors run in the order they are added, after the logging one.
     */
    public Api addInterceptor(MyInterceptorListener interceptorListener) {
        clientBuilder.addInterceptor(wrapInterceptor(interceptorListener));
        return this;
    }

    public Api build() {
        // Later changes to clientBuilder do not reach client until this is called again.
        client = clientBuilder.build();
        return this;
    }

    /**
     * 创建服务程序
     */
    public <T> T createService(String url, Class<T> serviceName) {
        // A new Retrofit is built on every call; with no converter listener set, a plain default
        // factory is used. build() must have run: Retrofit refuses a null client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(converterFactory == null ? NetConverterFactory.create() : converterFactory)
                .client(client)
                .build();
        return retrofit.create(serviceName);
    }

    public final Interceptor wrapInterceptor(MyInterceptorListener interceptorListener) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // A listener takes over the whole call and must proceed the chain itself.
                if(interceptorListener != null){
                    return interceptorListener.intercept(chain);
                }
                Request request = chain.request();
                try {
                    return chain.proceed(request);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown so the caller still sees the failure after it is logged.
                    throw e;
                }
            }
        };
    }

}
