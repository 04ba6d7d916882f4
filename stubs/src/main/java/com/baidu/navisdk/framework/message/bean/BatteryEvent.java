package com.baidu.navisdk.framework.message.bean;

/**
 * Stand-in for the vendor navigation SDK's battery event (the SDK is not served by any registry):
 * posted on the MessageBus with the battery level in percent.
 */
public class BatteryEvent {
    public int level;
}
