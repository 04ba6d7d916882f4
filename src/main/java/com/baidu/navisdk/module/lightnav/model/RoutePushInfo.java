/*
 * Carries one route-push notice: a push type, an update source, an explanatory text and a display
 * enum. fromBundle fills the first three from a Bundle, and toString renders all four as one text.
 */
package com.baidu.navisdk.module.lightnav.model;

import android.os.Bundle;

public class RoutePushInfo {

    //新算路类型
    public int newRoutePushType;

    //更新路线的来源
    public int updateRouteSourceType;

    //说明语
    public String content;

    /**
     * Neither a setter nor fromBundle sets it, so it stays 0 unless the public field is assigned
     * directly.
     */
    public int routeChoseShowEnum;

    public int getNewRoutePushType() {
        return newRoutePushType;
    }

    public int getUpdateRouteSourceType() {
        return updateRouteSourceType;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("mRouteChoseShowEnum = ").append(routeChoseShowEnum);
        sb.append(",mNewRoutePushType = ").append(newRoutePushType);
        sb.append("，mUpdateRouteSourceType = ").append(updateRouteSourceType);
        sb.append("，mContent = ").append(content);
        return sb.toString();
    }

    public void setNewRoutePushType(int newRoutePushType) {
        this.newRoutePushType = newRoutePushType;
    }

    public void setUpdateRouteSourceType(int updateRouteSourceType) {
        this.updateRouteSourceType = updateRouteSourceType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static RoutePushInfo fromBundle(Bundle bundle) {
        RoutePushInfo info = new RoutePushInfo();
        info.setNewRoutePushType(bundle.getInt("enPushType"));
        info.setUpdateRouteSourceType(bundle.getInt("enUpdateRouteSource"));
        // Missing int keys above read as 0; a missing or null string reads as the empty default,
        // so content from this factory is never null.
        info.setContent(bundle.getString("moreQuickRoute", ""));
        return info;
    }
}
