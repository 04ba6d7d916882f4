package com.baidu.navisdk.framework.interfaces.commute;

/**
 * Stand-in for the vendor navigation SDK's commute state callback (the SDK is not served by any
 * registry): told when the combined voice wake-up switch changes.
 */
public interface CommuteStateListener {
    void onWakeupEnableChanged(boolean enable);
}
