package com.baidu.navisdk.module.locationshare.model;

import java.util.ArrayList;

/**
 * Stand-in for the vendor navigation SDK's location-share group state (the SDK and its location-share server are
 * missing): the group as the server last described it, and the signed-in user's id. Group type "0" or "1".
 */
public class LocationShareManager {
    private static final LocationShareManager INSTANCE = new LocationShareManager();

    public ArrayList<LocationShareMember> members;
    public int maxMembers;
    public String groupId;
    public String captainId;
    public String groupType;
    public String selfId;

    public static LocationShareManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSelf(String id) {
        return id != null && id.equals(INSTANCE.selfId);
    }

    public ArrayList<LocationShareMember> getMembers() {
        return members;
    }

    public int getMaxMembers() {
        return maxMembers;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCaptainId() {
        return captainId;
    }

    public String getGroupType() {
        return groupType;
    }
}
