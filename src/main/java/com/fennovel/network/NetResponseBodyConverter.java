/*
 * Reads the entire response body into a String and parses it with the TypeAdapter for the target
 * type. The JsonReader is built directly rather than through gson.newJsonReader, so Gson's
 * leniency setting does not apply.
 */
package com.fennovel.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * <p>描述：响应数据转换器</p>
 */
public class NetResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public TypeAdapter<T> adapter;
    public Gson gson;

    public NetResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        //jsonReader持有的是字符串输入流
        //该string()方法内部最终是调用了：new String(bytes, charset.name());
        JsonReader jsonReader = new JsonReader(new StringReader(value.string()));
        try {
            //TypeAdapter的转换过程最终还是对应于JsonReader的解析，感觉都是大同小异的字符串转为各种java类型
            return adapter.read(jsonReader);
        } finally {
            // Closing in finally releases the body even when parsing throws.
            value.close();
        }
    }
}
