package com.baidu.navisdk.framework.message.bean;

/**
 * Stand-in for the vendor navigation SDK's commute event (the SDK is not served by any registry):
 * posted on the MessageBus when the commute page is to go from its route state to guidance.
 */
public class CommuteMessage {
}
