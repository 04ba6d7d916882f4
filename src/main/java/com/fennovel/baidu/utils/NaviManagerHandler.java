/*
 * Android Handler that forwards messages whose what is 1003 or 8000 to the error listener of its
 * NaviManager, passing the same code. naviManager must be set before any message arrives. Any
 * other code is dropped, as is every message when no listener is set.
 */
package com.fennovel.baidu.utils;

import android.os.Handler;
import android.os.Message;

public class NaviManagerHandler extends Handler {

    public NaviManager naviManager;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1003:
                if (NaviManager.getNaviErrorListener(naviManager) != null) {
                    NaviManager.getNaviErrorListener(naviManager).onNaviError(1003);
                }
                break;
            case 8000:
                if (NaviManager.getNaviErrorListener(naviManager) != null) {
                    NaviManager.getNaviErrorListener(naviManager).onNaviError(8000);
                }
                break;
            default:
                break;
        }
    }
}
