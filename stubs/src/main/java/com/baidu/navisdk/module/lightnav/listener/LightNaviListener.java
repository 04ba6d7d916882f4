package com.baidu.navisdk.module.lightnav.listener;

import android.os.Bundle;

/**
 * Stand-in for the vendor navigation SDK's light-navigation listener (the SDK is not served by any
 * registry): the host that opens the page a light-navigation jump asks for.
 */
public interface LightNaviListener {
    void onPageJump(int type, Bundle bundle);
}
