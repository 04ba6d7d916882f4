package com.baidu.navisdk.framework.message.bean;

/**
 * Stand-in for the vendor navigation SDK's network-change bus event (the SDK is not served by any
 * registry): the network now in use, 0 Wi-Fi, 1 mobile.
 */
public class NetworkChangeEvent {
    public int networkType;
}
