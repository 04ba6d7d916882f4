package com.baidu.navisdk.vi;

import android.os.Message;

import com.baidu.navisdk.comapi.base.MessageHandler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor navigation SDK's engine message dispatcher (the SDK and its native engine
 * are not served by any registry). The engine sends its messages through dispatchMessage; each
 * registered handler that observes the message id gets it.
 */
public class MessageDispatcher {
    private static final CopyOnWriteArrayList<MessageHandler> handlers = new CopyOnWriteArrayList<>();

    public static void register(MessageHandler handler) {
        if (handler != null && handlers.addIfAbsent(handler)) {
            handler.careAbout();
        }
    }

    public static void unregister(MessageHandler handler) {
        handlers.remove(handler);
    }

    /** The engine's side: one message (what, arg1, arg2) to every handler observing what. */
    public static void dispatchMessage(int what, int arg1, int arg2) {
        for (MessageHandler handler : handlers) {
            if (handler.observes(what)) {
                Message msg = new Message();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                handler.dispatch(msg);
            }
        }
    }
}
