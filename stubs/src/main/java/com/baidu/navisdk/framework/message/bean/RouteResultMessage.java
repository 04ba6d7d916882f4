package com.baidu.navisdk.framework.message.bean;

/**
 * Stand-in for the vendor navigation SDK's route-result bus message (the SDK is not served by any
 * registry): posted on the MessageBus when the route result page's toolbox is to be refreshed.
 */
public class RouteResultMessage {
}
