package com.baidu.navisdk.module.lightnav.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for the vendor navigation SDK's light-navigation page messenger (the page is part of the
 * SDK, which is not served by any registry): messages are queued on the main looper and delivered to
 * {@link #page}, the page's handler, when one is set; the page's own actions (route sort, map mode,
 * other-route calculation) are not rebuilt. The route state the page would know is kept in fields.
 */
public class LightNaviMessenger {
    private static LightNaviMessenger instance;

    public Handler.Callback page;
    /** Alternative routes the engine gave for the current route. */
    public int otherRouteCount;
    public boolean inFullView;
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return page != null && page.handleMessage(msg);
        }
    });

    public static synchronized LightNaviMessenger getInstance() {
        if (instance == null) {
            instance = new LightNaviMessenger();
        }
        return instance;
    }

    public void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    public void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public void removeMessage(int what) {
        handler.removeMessages(what);
    }

    public boolean hasNoOtherRoute() {
        return otherRouteCount <= 0;
    }

    public boolean isInFullView() {
        return inFullView;
    }

    public void openRouteSort() {
    }

    public void switchMapMode() {
    }

    public void onCalcOtherRoute() {
    }
}
