package com.baidu.navisdk.module.locationshare.impl;

import com.baidu.navisdk.module.locationshare.view.MemberSelectPanel;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

/**
 * Stand-in for the vendor navigation SDK's location-share page presenter (the page is missing): it holds the
 * member select panel that the page gives it, counts the invitations sent and records user actions in the
 * user-op statistics as "location_share,page,action,null".
 */
public class LocationSharePresenter {
    public MemberSelectPanel selectPanel;
    public int invitationsSent;

    public MemberSelectPanel getSelectPanel() {
        return selectPanel;
    }

    public void inviteMembers() {
        invitationsSent++;
    }

    public void trackAction(String page, String action) {
        UserOpStatistics.getInstance().add("location_share", page, action, null);
    }
}
