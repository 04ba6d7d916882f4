/*
 * Declares the view contract for the light-navigation bottom panel: show a RouteInfo item, switch
 * mode, answer state queries, update route tabs by count or hide bits, and boolean handlers for
 * yaw, recalculation and calc-end events.
 */
package com.baidu.navisdk.module.lightnav.contract;

import com.baidu.navisdk.module.lightnav.model.RouteInfo;

/**
 * 轻导航相关的契约接口
 */
public interface LightNavContract {

    interface BottomPanelView {
        void showItem(RouteInfo data, int scrollTo);

        void setMode(int mode);

        boolean canNavigate();

        boolean isRouteValid();

        boolean isLoading();

        boolean isShowing();

        void updateRouteTabs(RouteInfo routeInfo, int routeCount);

        void updateTabsByHideBits(int routeHideBits);

        boolean handleYawing();

        boolean handleCalcing();

        boolean handleYawFailed();

        boolean handleCalcEnd();
    }

}
