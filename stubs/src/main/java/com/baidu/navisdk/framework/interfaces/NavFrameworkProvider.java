package com.baidu.navisdk.framework.interfaces;

import com.baidu.navisdk.framework.interfaces.commute.CommuteStateListener;

/**
 * Stand-in for the vendor navigation SDK's framework provider (the SDK is not served by any
 * registry): hands out the commute state listener that the host program, which is missing, stores in
 * {@link #commuteStateListener}; null when none.
 */
public class NavFrameworkProvider {
    private static final NavFrameworkProvider INSTANCE = new NavFrameworkProvider();

    public CommuteStateListener commuteStateListener;

    public static NavFrameworkProvider getInstance() {
        return INSTANCE;
    }

    public CommuteStateListener getCommuteStateListener() {
        return commuteStateListener;
    }
}
