package com.fennovel.listener;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.fennovel.network.NetResponseBodyConverter;

/**
 * <p>描述：创建Converter.Factory 过程中createResponseConverter监听接口转移到组件 方便使用者进行解析</p>
 */
public interface MyConverterAdapterListener {

    <T> NetResponseBodyConverter<T> createConverter(Gson gson, TypeAdapter<T> adapter);

}
