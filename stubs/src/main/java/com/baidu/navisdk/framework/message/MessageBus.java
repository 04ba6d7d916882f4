package com.baidu.navisdk.framework.message;

/**
 * Stand-in for the vendor navigation SDK's event bus (the SDK is not served by any registry). A
 * receiver registers for event classes; post hands an event, on the posting thread, to every receiver
 * registered for a class the event is an instance of. The one instance is a {@link MessageBusImpl},
 * which also unregisters.
 */
public abstract class MessageBus {

    public interface MessageReceiver {
        void onEvent(Object event);
    }

    public static MessageBus getInstance() {
        return MessageBusImpl.INSTANCE;
    }

    public abstract void register(MessageReceiver receiver, Class<?>... eventTypes);

    public abstract void post(Object event);
}
