/*
 * Forwards generic messages from inside the module to a single registered callback, held by this
 * one-constant enum; any message dispatched while no callback is set is silently dropped.
 */
package com.baidu.navisdk.adapter.impl.base;

import android.os.Bundle;

public enum CommonMessageDispatcher {
    INSTANCE;
    //转发模块内部使用的通用消息
    public CommonMessageCallback callback;

    //设置接收通用消息的回调
    public void setCallback(CommonMessageCallback callback) {
        // Replaces any earlier callback, and passing null stops delivery.
        this.callback = callback;
    }

    //对外转发的接口
    public void dispatchCommonMessage(int what, int arg1, int arg2, Bundle data) {
        //如果对应的callback存在，那么直接执行。
        if(callback != null) {
            callback.onCommonMessageCallback(what, arg1, arg2, data);
        }
    }


    //通用消息的回调接口
    public interface CommonMessageCallback {
        void onCommonMessageCallback(int what, int arg1, int arg2, Bundle data);
    }
}
