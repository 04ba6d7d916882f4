package com.baidu.navisdk.framework.message.bean;

/**
 * Stand-in for the vendor navigation SDK's navigation bus message (the SDK is not served by any
 * registry): carries the session id of the page that posted it.
 */
public class NavMessage {
    private final int sessionId;

    public NavMessage(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionId() {
        return sessionId;
    }
}
