/*
 * Holds the mutable commute page state on top of the route-result model: page and view types,
 * display text, progress flags, the error flag, the city code and the selected route. All fields
 * are public. Only page type, readiness and tip have accessors, and CommuteContext uses these.
 */
package com.baidu.navisdk.commute.core;

import android.content.res.Configuration;

import com.baidu.navisdk.module.routeresultbase.model.RouteResultInfo;
import com.baidu.navisdk.module.routeresultbase.model.RouteResultModel;

public class CommuteCoreState extends RouteResultModel {
    // 页面类型
    public int pageType = 1;

    public int mode = 0;
    public String tip = "";
    /**
     * The default is portrait, using the Android Configuration constant.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT; // 方向
    public int viewType = 1;    // 视图类型
    public String title = "";
    public String subtitle = "";
    public boolean hasRoute = false;
    public int pixelOffset = 49;

    // 页面状态
    public boolean guideStarted = false;    // 导航是否已启动
    public boolean routeCalculated = false; // 路线是否重算过
    public boolean asrStarted = false; // 语音是否已开启
    public boolean notifyShown = false; // 提醒是否已显示
    public boolean tabSwitched = false; // 切换是否已经切换过

    /**
     * No setter exists here, so this flag changes only through direct field writes.
     */
    public boolean commuteReady = false;
    public boolean hasError = false; // 是否有错误
    public String cityCode = "";

    /**
     * -1 means that no route is selected yet.
     */
    public int selectedIndex = -1; //当前选中路线在数据模型中的索引
    /**
     * A new instance starts with an empty RouteResultInfo, so this field is not null until
     * something overwrites it.
     */
    public RouteResultInfo routeInfo = new RouteResultInfo();

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public boolean isCommuteReady() {
        return commuteReady;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
