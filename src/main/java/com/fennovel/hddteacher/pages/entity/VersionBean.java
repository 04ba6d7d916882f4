/*
 * Holds the server's newest app version: its code, name, download URL, release notes and whether
 * updating is required.
 */
package com.fennovel.hddteacher.pages.entity;

/**
 * The newest app version the server offers.
 */
public class VersionBean {

    public String downloadUrl;
    /**
     * An int, so it can be compared with the app's own version code.
     */
    public int versionCode;
    public boolean forcedUpdates;
    public String versionName;
    public String descries; //更新说明

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isForcedUpdates() {
        return forcedUpdates;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescries() {
        return descries;
    }
}
