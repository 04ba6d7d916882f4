package com.baidu.navisdk.module.locationshare.model;

import android.graphics.drawable.BitmapDrawable;

/**
 * Stand-in for the vendor navigation SDK's location-share member (the SDK and its location-share server are
 * missing): what the server tells of one member, and the avatar once loaded. Members are told apart by identity.
 */
public class LocationShareMember {
    public String id;
    public String name;
    public String avatarUrl;
    public boolean offline;
    public boolean selected;
    public BitmapDrawable avatarDrawable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public BitmapDrawable getAvatarDrawable() {
        return avatarDrawable;
    }

    public void setAvatarDrawable(BitmapDrawable avatarDrawable) {
        this.avatarDrawable = avatarDrawable;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Orders members whose name has no A–Z pinyin: the name itself. */
    public String getSortKey() {
        return name == null ? "" : name;
    }
}
