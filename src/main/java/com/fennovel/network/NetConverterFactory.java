/*
 * Retrofit converter factory backed by one Gson instance. Request bodies always go through
 * NetRequestBodyConverter. Response bodies go through the listener's createConverter when a
 * listener was given, and through a plain NetResponseBodyConverter otherwise. Both paths take the
 * TypeAdapter for the target type from the same Gson, so its settings apply in both directions.
 */
package com.fennovel.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.fennovel.listener.MyConverterAdapterListener;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NetConverterFactory extends Converter.Factory {

    public final Gson gson;
    public MyConverterAdapterListener converterListener;

    public NetConverterFactory(Gson gson, MyConverterAdapterListener converterListener) {
        this.gson = gson;
        this.converterListener = converterListener;
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static NetConverterFactory createWithListener(MyConverterAdapterListener listener) {
        return create(new Gson(), listener);
    }

    public static NetConverterFactory create() {
        return create(new Gson(), null);
    }

    public static NetConverterFactory create(Gson gson, MyConverterAdapterListener listener) {
        // A null gson fails at creation; a null listener is allowed and selects the default
        // response converter.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new NetConverterFactory(gson, listener);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new NetRequestBodyConverter<>(gson, adapter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The token keeps the full generic type, for example List<Item>, so the adapter parses the
        // elements rather than raw maps.
        TypeToken<?> typeToken = TypeToken.get(type);
        return createResponseConverter(typeToken);
    }

    public <T> NetResponseBodyConverter<T> createResponseConverter(TypeToken<T> typeToken) {
        if(converterListener != null){
            // Whatever the listener returns is handed to Retrofit unchanged.
            return converterListener.createConverter(gson, gson.getAdapter(typeToken));
        }
        return new NetResponseBodyConverter<>(gson, gson.getAdapter(typeToken));
    }
}
