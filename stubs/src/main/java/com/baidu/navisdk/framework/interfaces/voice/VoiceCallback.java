package com.baidu.navisdk.framework.interfaces.voice;

/**
 * Stand-in for the vendor navigation SDK's a listener for voice events, handed in by the SDK's pages (the SDK is not served by any registry).
 */
public interface VoiceCallback {
}
