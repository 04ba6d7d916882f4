/*
 * Serializes a request value to JSON. The TypeAdapter writes through a UTF-8 writer into an
 * in-memory buffer, and the buffer's bytes become an application/json request body.
 */
package com.fennovel.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * <p>描述：请求数据转换器</p>
 */
public final class NetRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public NetRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    /**
     * Retrofit 中的 RequestBuilder.setBody(Object body) 会首先调用它
     * 转换时最终会交由gson调用TypeAdapter<T>子类的write方法，不过这是我们自定义的。
     */
    @Override
    public RequestBody convert(@NonNull T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        //将转化后的数据交由gson拼装成可用的请求格式，对应Retrofit中的 RequestBuilder
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        // Because the writer comes from gson.newJsonWriter, Gson settings such as null
        // serialization and HTML escaping apply to this write.
        adapter.write(jsonWriter, value);
        // Closing flushes the OutputStreamWriter into the buffer; reading the buffer before
        // closing could miss characters still held in the writer.
        jsonWriter.close();
        // The bytes are read out whole, so the request body has a known length.
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
