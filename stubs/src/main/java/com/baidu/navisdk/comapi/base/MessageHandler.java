package com.baidu.navisdk.comapi.base;

import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the vendor navigation SDK's engine message handler (the SDK is not served by any
 * registry). On registration with com.baidu.navisdk.vi.MessageDispatcher, careAbout() names the
 * message ids (what) the handler observes; the dispatcher then hands it those messages.
 */
public abstract class MessageHandler {
    private final Set<Integer> observed = new HashSet<>();

    public void careAbout() {
    }

    public synchronized void observe(int what) {
        observed.add(what);
    }

    public synchronized boolean observes(int what) {
        return observed.contains(what);
    }

    /** Called by the dispatcher for an observed message; delivers it to onMessage. */
    public void dispatch(Message msg) {
        onMessage(msg);
    }

    public abstract void onMessage(Message msg);
}
