package com.baidu.navisdk.module.lightnav.msg;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor navigation SDK's light-navigation message dispatcher (the SDK is not served
 * by any registry): the page parts that would receive the messages are missing, so each dispatched
 * message is kept in order in {@link #dispatched}.
 */
public class MessageDispatcher {
    public final List<MessageBuilder> dispatched = new ArrayList<>();

    public void dispatch(MessageBuilder message) {
        dispatched.add(message);
    }
}
