/*
 * Maps any Throwable from a request to an ApiException that holds a code and a user-facing
 * message. fromThrowable branches on the type. An HTTP error is first looked up in fromHttpCode's
 * status table and is otherwise built from the error body. An existing ApiException passes through
 * unchanged. JSON or parse failures get 1001, a ConnectException gets 1002, and anything else gets
 * 1000.
 */
package com.fennovel.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;

import org.json.JSONException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * <p>描述：异常信息</p>
 */
public class ExceptionEngine {

    //未知分类
    private static final int UNKNOWN = 1000;
    //解析分类 json解析
    private static final int NET_ERROR_SPARRSE = 1001;
    //连接异常 用于断网和连接失败时候
    static final int NET_ERROR_CONNECT = 1002;

    public static ApiException fromThrowable(Throwable e) {
        ApiException ex;
        if(e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            //优先解析http的code
            ex = fromHttpCode(httpException.code());
            // Only statuses outside the table reach here, for example 401 or 503, and they get
            // code -1 with the body text as the message.
            if(null==ex){
                try {
                    Response<?> response = httpException.response();
                    ResponseBody body = response == null ? null : response.errorBody();
                    // Status codes not in the table carry -1 and the raw error body as the
                    // message. With no error body (or no response, lost when the exception was
                    // serialized) the result is that of an unreadable body.
                    ex = body == null ? new ApiException("服务器内部异常", 500) : new ApiException(body.string(), -1);
                } catch (IOException ei) {
                    ei.printStackTrace();
                    ex = new ApiException("服务器内部异常", 500);
                }
            }
        }else if(e instanceof ApiException){
            // Returned as is, so codes thrown upstream keep their own value.
            ex = (ApiException) e;
        }else if(e instanceof JsonParseException ||
                e instanceof JSONException ||
                e instanceof ParseException){
            ex =  new ApiException("解析错误", NET_ERROR_SPARRSE);
        }else if(e instanceof ConnectException){
            ex =  new ApiException("连接失败", NET_ERROR_CONNECT);
        } else{
            // Timeouts land here, since SocketTimeoutException is not a ConnectException.
            ex = new ApiException("未知错误",UNKNOWN);
        }
        return ex;
    }

    public static ApiException fromHttpCode(int code){
        switch (code){
            case 400:
                return new ApiException("非法请求、缺少必要参数", code);
            // 403 falls through to 404, and 408 and 504 fall through to 500, so the returned code
            // can differ from the HTTP status.
            case 403://无权限操作
            case 404:
                return new ApiException("无效请求", 404);
            case 405:
                return new ApiException("方法不支持", code);
            case 408://timeout
            case 500:
            case 504:
                return new ApiException("服务器内部异常", 500);
            case 502:
                return new ApiException("服务器宕机", code);
            default:
                return null;
        }
    }

    public class ERROR {

    }


}
