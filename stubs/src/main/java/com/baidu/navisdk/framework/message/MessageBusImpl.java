/*
 * Receivers keep their registration order and duplicate-free class lists; post picks its targets
 * under the lock, then calls them outside it, so handlers can register or unregister.
 */
package com.baidu.navisdk.framework.message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor navigation SDK's event bus implementation (see {@link MessageBus}).
 */
public class MessageBusImpl extends MessageBus {
    static final MessageBusImpl INSTANCE = new MessageBusImpl();

    private final Map<MessageReceiver, List<Class<?>>> receivers = new LinkedHashMap<>();

    @Override
    public synchronized void register(MessageReceiver receiver, Class<?>... eventTypes) {
        List<Class<?>> types = receivers.get(receiver);
        if (types == null) {
            types = new ArrayList<>();
            receivers.put(receiver, types);
        }
        for (Class<?> type : eventTypes) {
            if (!types.contains(type)) {
                types.add(type);
            }
        }
    }

    public synchronized void unregister(MessageReceiver receiver) {
        receivers.remove(receiver);
    }

    @Override
    public void post(Object event) {
        List<MessageReceiver> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<MessageReceiver, List<Class<?>>> entry : receivers.entrySet()) {
                for (Class<?> type : entry.getValue()) {
                    if (type.isInstance(event)) {
                        targets.add(entry.getKey());
                        break;
                    }
                }
            }
        }
        for (MessageReceiver receiver : targets) {
            receiver.onEvent(event);
        }
    }
}
