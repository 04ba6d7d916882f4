package com.baidu.location;

/**
 * Stand-in for the vendor location SDK's listener (the SDK is not served by any registry).
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
