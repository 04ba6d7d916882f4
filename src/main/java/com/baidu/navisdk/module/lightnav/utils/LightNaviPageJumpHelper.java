/*
 * Forwards page-jump requests to one listener held by a lazily created shared instance;
 * getInstance uses double-checked locking on a volatile field, so only one instance is created
 * across threads.
 */
package com.baidu.navisdk.module.lightnav.utils;

import android.os.Bundle;

import com.baidu.navisdk.module.lightnav.listener.LightNaviListener;
import com.baidu.navisdk.util.common.LogUtil;

public class LightNaviPageJumpHelper {

    public LightNaviListener listener;

    public static volatile LightNaviPageJumpHelper sInstance;

    public LightNaviPageJumpHelper() {
    }

    public static LightNaviPageJumpHelper getInstance() {
        if (sInstance == null) {
            synchronized (LightNaviPageJumpHelper.class) {
                if (sInstance == null) {
                    sInstance = new LightNaviPageJumpHelper();
                }
            }
        }

        return sInstance;
    }

    public void jumpPage(int type, Bundle bundle) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviPageJumpHelper", "onPageJump type =" + type + ",mLightNaviListener = " + listener);
        }
        // Read once into a local, so a change to the public field between the null check and the
        // call cannot lead to a call on null.
        LightNaviListener l = listener;
        if (l != null) {
            l.onPageJump(type, bundle);
        }
    }
}
