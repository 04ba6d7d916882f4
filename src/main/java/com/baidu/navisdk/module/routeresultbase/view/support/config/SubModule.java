/*
 * Catalogue of sub-modules, each tagged with the InitTiming that says when it is initialised:
 * before loading, after the panel shows, after the tab shows, or on a manual click. The owning
 * panel and module are separate mutable fields that the constructor does not set. getModule and
 * toString read them. hasInitTiming filters out the INVALID entry and any null timing.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.config;

/**
 * 模块的子模块信息
 */
public enum  SubModule {
    INVALID(InitTiming.INVALID),
    // 诱导等级子项
    SUB_LEVEL(InitTiming.BEFORE_LOADING),
    // notice banner 子项
    SUB_NOTIFY_BANNER(InitTiming.AFTER_SHOW),
    // 长距离按钮子项
    SUB_LONG_DISTANCE_BUTTON(InitTiming.AFTER_SHOW),
    // 长距离刷新子项
    SUB_LONG_DISTANCE_REFRESH(InitTiming.MANUAL_CLICK),
    // 工具箱收起子项
    SUB_TOOLBOX_PACK_UP(InitTiming.AFTER_SHOW),
    // 工具箱展开子项
    SUB_TOOLBOX_EXPANSION(InitTiming.MANUAL_CLICK),
    // SINGLE YellowBanner banner
    SUB_SINGLE_YELLOW_BANNER(InitTiming.AFTER_SHOW),
    // MULTI YellowBanner
    SUB_MULTI_YELLOW_BANNER(InitTiming.MANUAL_CLICK),
    //周边搜索子项
    SUB_NEARBY_SEARCH_FILTER(InitTiming.MANUAL_CLICK),
    SUB_NEARBY_SEARCH_PANEL(InitTiming.MANUAL_CLICK),
    // Tab子项
    SUB_ROUTE_TAB(InitTiming.AFTER_SHOW),
    // ETA子项
    SUB_ETA(InitTiming.AFTER_TAB_SHOW),
    // 详情子项
    SUB_ROUTE_DETAIL(InitTiming.AFTER_TAB_SHOW),
    // FOOTER
    SUB_FOOTER(InitTiming.AFTER_TAB_SHOW),
    // 气泡子项
    SUB_BUBBLE(InitTiming.AFTER_SHOW),
    // 引导子项
    SUB_GUIDE(InitTiming.AFTER_SHOW),
    // 偏好父页面子项
    SUB_ROUTE_PREFER_PANEL(InitTiming.MANUAL_CLICK),
    // 偏好详情子项
    SUB_ROUTE_PREFER_DETAIL(InitTiming.MANUAL_CLICK),
    // 举报页面子项
    SUB_UGC_REPORT(InitTiming.MANUAL_CLICK),
    // UGC纠错子项
    SUB_UGC_REPORT_ERROR(InitTiming.MANUAL_CLICK),
    // UGC事件子项
    SUB_UGC_EVENT(InitTiming.MANUAL_CLICK),
    // 设置子项
    SUB_SETTING(InitTiming.MANUAL_CLICK),
    // 出行预约子项
    SUB_FUTURE_TRIP(InitTiming.MANUAL_CLICK),
    // 离线下载子项
    SUB_OFFLINE_DOWNLOAD(InitTiming.MANUAL_CLICK),
    // 通勤子项
    SUB_COMMUTE_LICENCE(InitTiming.MANUAL_CLICK),
    // 路况预测子项
    SUB_RC_PREDICTION(InitTiming.MANUAL_CLICK),
    // 货运编辑高度弹框
    SUB_TRUCK_EDIT_TEMP_HEIGHT(InitTiming.MANUAL_CLICK),
    // Debug子模块
    SUB_DEBUG(InitTiming.MANUAL_CLICK);

    /**
     * Both are null unless assigned elsewhere; toString then prints null for them.
     */
    public PanelType panelType; //子模块所属的页面
    public RRModule moduleType; //子模块所属module

    /**
     * Set by every constant's constructor to a non-null value. It is public and not final, so it
     * can be overwritten.
     */
    public InitTiming initTiming;

    SubModule(InitTiming initTiming) {
        this.initTiming = initTiming;
    }

    /**
     * Returns moduleType as stored, which is null until something assigns it.
     */
    public RRModule getModule() {
        return moduleType;
    }

    /**
     * Returns false for SubModule.INVALID. It also returns false if initTiming has been set to
     * null or INVALID.
     */
    public boolean hasInitTiming() {
        return initTiming != null && initTiming != InitTiming.INVALID;
    }

    @Override
    public String toString() {
        // Calls initTiming.name() with no null check, unlike the two fields above it. This holds
        // only as long as initTiming stays non-null.
        return "SubModule{" +
                "name=" + this.name() +
                ", mPanel=" + (panelType == null ? null : panelType.name()) +
                ", mModule=" + (moduleType == null ? null : moduleType.name()) +
                ", mInitTime=" + initTiming.name() +
                '}';
    }

    /**
     * 子模块的初始化时机
     */
    public enum InitTiming {
        /**
         * Sentinel value that hasInitTiming treats as having no timing.
         */
        INVALID,
        BEFORE_LOADING, // 加载前初始化
        AFTER_SHOW, // 展示后初始化
        AFTER_TAB_SHOW,     // 在tab展示后
        MANUAL_CLICK,   // 手动点击显示时才初始化
    }
}
