/*
 * Callback taking an int code; NaviManagerHandler passes 1003 or 8000, NaviInitListener passes 2.
 */
package com.fennovel.baidu.listener;

public interface JimiOnNaviErrorListener {
    /**
     * @param code
     */
    void onNaviError(int code);
}
