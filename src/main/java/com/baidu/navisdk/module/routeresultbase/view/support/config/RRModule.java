/*
 * Catalogue of route-result modules, each tagged with the LoadMode that decides how it is loaded.
 * The constructor sets only loadMode. usedByPanel and subModules start at their defaults, 0 and
 * null, unless assigned elsewhere. isLoadable is the check that separates real modules from the
 * INVALID placeholder. toString gathers every field for logging.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.config;

import java.util.Arrays;

/**
 * 诱导面板所有能力模块的枚举类信息
 */
public enum RRModule {
    INVALID(LoadMode.INVALID),
    LEVEL(LoadMode.NORMAL_BUSINESS_MODULE),
    NOTIFY_BANNER(LoadMode.NORMAL_BUSINESS_MODULE),

    LONG_DISTANCE(LoadMode.LAZY_BUSINESS_MODE),
    YELLOW_BANNER(LoadMode.NORMAL_BUSINESS_MODULE),
    TOOLBOX(LoadMode.NORMAL_BUSINESS_MODULE),
    NEARBY_SEARCH(LoadMode.LAZY_BUSINESS_MODE),
    ROUTE_TAB(LoadMode.NORMAL_BUSINESS_MODULE),
    ETA(LoadMode.LAZY_BUSINESS_MODE),
    ROUTE_DETAIL(LoadMode.LAZY_BUSINESS_MODE),
    FOOTER(LoadMode.LAZY_BUSINESS_MODE),
    BUBBLE(LoadMode.NORMAL_BUSINESS_MODULE),
    GUIDE(LoadMode.NORMAL_BUSINESS_MODULE),
    ROUTE_PREFER(LoadMode.LAZY_BUSINESS_MODE),

    UGC(LoadMode.LAZY_BUSINESS_MODE),
    SETTING(LoadMode.LAZY_BUSINESS_MODE),
    FUTURE_TRIP(LoadMode.LAZY_BUSINESS_MODE),
    OFFLINE_DOWNLOAD(LoadMode.LAZY_BUSINESS_MODE),

    COMMUTE_LICENCE(LoadMode.LAZY_BUSINESS_MODE),
    RC_PREDICTION(LoadMode.LAZY_BUSINESS_MODE),
    TRUCK_EDIT_TEMP_HEIGHT(LoadMode.LAZY_BUSINESS_MODE),
    DEBUG(LoadMode.LAZY_BUSINESS_MODE);

    public LoadMode loadMode;

    /**
     * Defaults to 0 because the constructor never sets it.
     */
    public int usedByPanel;

    /**
     * Null until assigned, and Arrays.toString in toString then prints "null".
     */
    public SubModule[] subModules;

    /**
     * False when loadMode is null or INVALID. With the constants declared here, only INVALID
     * returns false, as long as loadMode has not been reassigned.
     */
    public boolean isLoadable() {
        return loadMode != null && loadMode != LoadMode.INVALID;
    }

    RRModule(LoadMode loadMode) {
        this.loadMode = loadMode;
    }

    @Override
    public String toString() {
        return "BNRRModule{" +
                "name=" + this.name() +
                ", mLoadMode=" + loadMode +
                ", mUsedByWhatPanel=" + usedByPanel +
                ", mSubModules=" + Arrays.toString(subModules) +
                '}';
    }
}
