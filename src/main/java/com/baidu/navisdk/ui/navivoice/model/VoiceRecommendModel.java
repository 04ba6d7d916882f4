/*
 * Plain holder for a recommendation shown during navigation. isValid requires a pack id, and
 * toString lists every field, including url, which has a setter but no getter here.
 */
package com.baidu.navisdk.ui.navivoice.model;

import android.text.TextUtils;

/**
 * The cloud's recommendation of a voice pack during navigation: the banner's texts and icon, how long
 * it shows, how often at most, and the packs that, downloaded or in use, make it pointless.
 */
public class VoiceRecommendModel {
    private String url;
    private String icon;
    private String title;
    private String subtitle;
    private String vid;
    private String name;
    private int showSec;
    private int threshold;
    /**
     * The download and use lists are kept as raw strings; nothing here parses their format.
     */
    private String recommendDownloadList;
    private String recommendUseList;

    /** A recommendation names the pack it recommends. */
    public boolean isValid() {
        return !TextUtils.isEmpty(vid);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShowSec() {
        return showSec;
    }

    public void setShowSec(int showSec) {
        this.showSec = showSec;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public String getRecommendDownloadList() {
        return recommendDownloadList;
    }

    public void setRecommendDownloadList(String list) {
        recommendDownloadList = list;
    }

    public String getRecommendUseList() {
        return recommendUseList;
    }

    public void setRecommendUseList(String list) {
        recommendUseList = list;
    }

    @Override
    public String toString() {
        return "VoiceRecommendModel{url=" + url + ", icon=" + icon + ", title=" + title + ", subtitle=" + subtitle
                + ", vid=" + vid + ", name=" + name + ", showSec=" + showSec + ", threshold=" + threshold
                + ", download=" + recommendDownloadList + ", use=" + recommendUseList + "}";
    }
}
