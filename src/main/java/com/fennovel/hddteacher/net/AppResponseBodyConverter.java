/*
 * Turns an OkHttp response body into T in two passes: parseBody first reads only the code and msg
 * envelope into HttpStatus with fastjson. When the code is SUCCESS or EMPTY_LIST, it decodes the
 * whole text again with the Gson adapter given to the base class. Any other code becomes an
 * ApiException that carries msg and code.
 */
package com.fennovel.hddteacher.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.fennovel.network.ApiException;
import com.fennovel.network.NetResponseBodyConverter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

/**
 * Detail: 自定义Gson解析，针对返回特定格式json进行解析，可根据项目实际数据结构来定
 */
public class AppResponseBodyConverter<T> extends NetResponseBodyConverter<T> {

    public AppResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        super(gson, adapter);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The body is read fully into one string so it can be parsed twice, and the finally
            // block closes the body even when parsing throws.
            return parseBody(value.string());
        } finally {
            value.close();
        }
    }

    public final T parseBody(String json) throws IOException {
        HttpStatus httpStatus;
        try {
            httpStatus = JSON.parseObject(json, new TypeReference<HttpStatus>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                //「Expected BEGIN_OBJECT but was STRING 」 该异常过滤，解决后台单一字符串返回问题， eg: 直接返回"helloWorld"
                String regex = "Expected BEGIN_OBJECT but was STRING";
                if (e.getMessage().contains(regex)) {
                    // The raw text is returned unparsed through an unchecked cast, so the caller
                    // only gets a usable value when T is String.
                    return (T) json;
                }
            }
            e.printStackTrace();
            throw e;
        }
        // Code 400 also goes to the adapter, so an empty-list reply reaches the caller as data
        // rather than as an ApiException.
        if (httpStatus.code == HttpStatus.SUCCESS
                || httpStatus.code == HttpStatus.EMPTY_LIST) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(json.getBytes());
            JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(byteArrayInputStream));
            return adapter.read(jsonReader);
        }
        throw new ApiException(httpStatus.msg, httpStatus.code);
    }

}
