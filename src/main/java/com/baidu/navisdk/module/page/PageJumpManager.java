/*
 * Keeps one shared PageJumpManager that forwards page-jump requests to a single PageJumpListener.
 * A new listener from setListener replaces any earlier one. jumpTo returns the listener's answer,
 * or false when no listener is set.
 */
package com.baidu.navisdk.module.page;

import android.os.Bundle;

import com.baidu.navisdk.util.common.LogUtil;

public class PageJumpManager {

    public static final String TAG = "a";

    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built instance.
     */
    public static volatile PageJumpManager instance;

    public int currentPage = 0;

    public PageJumpListener listener = null;

    public static PageJumpManager getInstance() {
        if (instance == null) {
            synchronized (PageJumpManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new PageJumpManager();
                }
            }
        }

        return instance;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setListener(PageJumpListener listener) {
        this.listener = listener;
    }

    public boolean jumpTo(int pageType, Bundle pageParams, Object... args) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "jumpTo: cb=" + listener + "pt=" + pageType + ", pp="
                    + pageParams);
        }

        if (listener != null) {
            return listener.onJump(pageType, pageParams, args);
        }

        return false;
    }
}
