package com.baidu.navisdk.util.worker.loop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.comapi.base.MessageHandler;

/**
 * Stand-in for the vendor navigation SDK's looper-bound engine message handler (the SDK is not served
 * by any registry): observed engine messages are handled on the main looper, whatever thread sends
 * them.
 */
public abstract class LoopMessageHandler extends MessageHandler {
    public final String name;
    private final Handler looper = new Handler(Looper.getMainLooper());

    public LoopMessageHandler(String name) {
        this.name = name;
    }

    @Override
    public void dispatch(final Message msg) {
        looper.post(new Runnable() {
            @Override
            public void run() {
                onMessage(msg);
            }
        });
    }
}
