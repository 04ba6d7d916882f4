package com.baidu.navisdk.framework.message.bean;

/**
 * Stand-in for the vendor navigation SDK's "voice pack changed" bus event (the SDK is not served by any
 * registry).
 */
public class CustomVoiceMessageBean {
    public final int type;

    public CustomVoiceMessageBean(int type) {
        this.type = type;
    }
}
