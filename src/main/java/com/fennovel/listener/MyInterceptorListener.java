package com.fennovel.listener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * <p>描述：okhttpclient 请求拦截接口转移到组件 方便使用者检测是否Token是否过期等</p>
 */
public interface MyInterceptorListener {

    //拦截结果返回
    Response intercept(Interceptor.Chain chain) throws IOException;


}
