/*
 * Holds one static flag that other modules read to see whether the user is operating in UGC. Both
 * accessors log the value when logging is enabled.
 */
package com.baidu.navisdk.module.ugc;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * 外部模块访问UGC信息
 *
 */
public class UgcUserOperation {
    /**
     * volatile makes a write from one thread visible to readers on other threads without locking.
     */
    public static volatile boolean userOperating = false;

    public static void setUserOperating(boolean isUserOperating) {
        userOperating = isUserOperating;
        if (LogUtil.LOGGABLE) {
            LogUtil.e("UgcModule_External", "setIsUserOperating: " + userOperating);
        }
    }

    public static boolean isUserOperating() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("UgcModule_External", "isUserOperating: " + userOperating);
        }
        return userOperating;
    }
}
