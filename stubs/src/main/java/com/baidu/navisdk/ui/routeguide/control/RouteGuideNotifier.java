package com.baidu.navisdk.ui.routeguide.control;

/**
 * Stand-in for the vendor navigation SDK's guidance notifications (the guidance screen is not rebuilt):
 * operable notifications are allowed unless {@link #allowOperable} is cleared; the voice recommendation
 * last asked for is kept as "showSec,icon,title,subtitle,vid,name".
 */
public class RouteGuideNotifier {
    private static final RouteGuideNotifier INSTANCE = new RouteGuideNotifier();

    public boolean allowOperable = true;
    public String shownVoiceRecommend;

    public static RouteGuideNotifier getInstance() {
        return INSTANCE;
    }

    public boolean allowOperableNotificationShow(int type) {
        return allowOperable;
    }

    public void showVoiceRecommend(int showSec, String icon, String title, String subtitle, String vid, String name) {
        shownVoiceRecommend = showSec + "," + icon + "," + title + "," + subtitle + "," + vid + "," + name;
    }
}
