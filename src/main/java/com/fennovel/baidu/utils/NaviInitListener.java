/*
 * Receives navigation SDK init callbacks for the NaviManager held in naviManager. On success it
 * starts text-to-speech, then passes code 2 to that manager's error listener if one is set.
 */
package com.fennovel.baidu.utils;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

public class NaviInitListener implements IBaiduNaviManager.INaviInitListener {

    public NaviManager naviManager;

    @Override
    public void initSuccess() {
        NaviManager.initNavi(naviManager);
        if (NaviManager.getNaviErrorListener(naviManager) != null) {
            NaviManager.getNaviErrorListener(naviManager).onNaviError(2);
        }
    }

    @Override
    public void initFailed(int errCode) {
    }

    @Override
    public void initStart() {
    }

    @Override
    public void onAuthResult(int status, String msg) {
    }
}
