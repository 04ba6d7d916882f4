/*
 * Keeps the bottom-panel route tabs of light navigation in step with route data and with
 * route-calculation events. updateRouteInfo stores a RouteInfo, rebuilds a three-bit hide mask
 * from the route times and redraws the tabs. updateTabsVisibility and onRouteHidden merge more
 * hide bits into that shared mask and choose a redraw mode from how many bits are set. The
 * calculation and yaw hooks ask the view whether it handled the event, and only then post an
 * expand or collapse message through the LightNaviMessenger singleton.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.os.Message;

import com.baidu.navisdk.module.lightnav.contract.LightNavContract.BottomPanelView;
import com.baidu.navisdk.module.lightnav.model.RouteInfo;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 底导航，帮助界面更新
 */
public class BottomPanelController extends BaseController {

    /**
     * Every view call below is guarded by a null check, so the controller keeps working with no
     * view attached; with no view, updateRouteInfo stores the route but leaves the hide mask as it
     * was.
     */
    public BottomPanelView view = null;
    public RouteInfo routeInfo;

    /**
     * 推荐路线隐藏状态位图，每一位对应一条路线<br>
     * 0: show; 1: hide<br>
     */
    public int routeHideBitNum = 0;

    @Override
    public void changeState(int state) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviBottomPanelController", "");
        }
    }

    /**
     * 计算推荐路线要隐藏的路线bit值
     */
    private int calcHideBits(RouteInfo routeInfo) {
        // Bit 0 is the default route and bits 1 and 2 are the first two alternative routes; a time
        // of zero or less marks that route hidden. Example: default 1200 and others {900, 0} give
        // 0b100 = 4.
        int[] times = routeInfo.getOtherRouteTimes();
        int hideBits = 0;

        if (routeInfo.getDefaultRouteTime() <= 0) {
            hideBits |= 1 << 0;
        }

        if (times[0] <= 0) {
            hideBits |= 1 << 1;
        }

        if (times[1] <= 0) {
            hideBits |= 1 << 2;
        }

        return hideBits;
    }

    /**
     * 更新隐藏bit值
     */
    public void updateTabsVisibility(int routeHideBitNum, boolean isAfterCal) {
        LogUtil.e("LightNaviBottomPanelController", " updateTabsVisibility,mRouteHideBitNum="
                + this.routeHideBitNum + ",routeHideBitNum =" + routeHideBitNum
                + ",afterCal=" + isAfterCal);

        // A zero argument adds nothing, so the method returns before the isAfterCal reset; a call
        // with zero bits after a new calculation therefore keeps the old mask.
        if (routeHideBitNum == 0) {
            return;
        }

        // After a calculation the old mask is cleared so only the new bits count; otherwise bits
        // accumulate by OR, so a stored 2 with a new 4 gives 6.
        if (isAfterCal) {
            this.routeHideBitNum = 0;
        }

        this.routeHideBitNum = this.routeHideBitNum | routeHideBitNum;

        if (view != null) {
            // 判断是否全部隐藏
            int hideCount = countHiddenRoutes(this.routeHideBitNum);
            // Three set bits hide every route, so nothing is redrawn; two set bits leave a single
            // visible route, drawn as one tab; zero or one set bit goes to the bitmask-based
            // update. Example: mask 6 has two bits, so updateRouteTabs(routeInfo, 1) runs.
            switch (hideCount) {
                case 3: // 全隐藏，do nothing
                    break;
                case 2: // 展示一条
                    view.updateRouteTabs(routeInfo, 1);
                    break;
                default: // 按位图更新
                    view.updateTabsByHideBits(this.routeHideBitNum);
                    break;
            }

        }
    }

    public void onRouteHidden(int routeHideBitNum) {
        updateTabsVisibility(routeHideBitNum, false);
    }

    /**
     * 计算隐藏的路线数量
     */
    private int countHiddenRoutes(int routeHideBitNum) {
        LogUtil.e("LightNaviBottomPanelController", "getCurRouteHideCount bitNum = "
                + routeHideBitNum);
        int count = 0;
        // Only the low three bits are counted, one per route tab; any higher bits are ignored.
        for (int i = 0; i < 3; i++) {
            if (((routeHideBitNum >> i) & 1) == 1) {
                count++;
            }
        }

        LogUtil.e("LightNaviBottomPanelController", "getCurRouteHideCount count = " + count);
        return count;
    }


    /**
     * 发送面板展开/收起消息
     */
    private void sendTabMessage(boolean expand) {
        Message msg = Message.obtain();
        msg.what = 10;
        // Under message code 10, arg1 carries 0 to expand and 1 to collapse the panel.
        msg.arg1 = expand ? 0 : 1;
        LightNaviMessenger.getInstance().sendMessage(msg);
    }

    @Override
    public void onCalEnd(boolean success) {
        super.onCalEnd(success);
        sendExpandMessage();
    }

    @Override
    @Deprecated
    public void onYawIng() {
        if (view != null && view.handleYawing()) {
            sendTabMessage(false);
        }
    }

    @Override
    public void onCalIng() {
        super.onCalIng();
        if (view != null && view.handleCalcing()) {
            sendTabMessage(false);
        }
    }

    private void sendRouteMessage() {
        // Pending message 6 is removed before the yaw-failure handling, so a queued one is not
        // delivered after it.
        LightNaviMessenger.getInstance().removeMessage(6);
        if (view != null && view.handleYawFailed()) {
            sendTabMessage(false);
        }
    }

    public void updateInfo(RouteInfo routeInfo, boolean reset) {
        LogUtil.e("LightNaviBottomPanelController", "--updateInfo = " + reset
                + ",mRouteHideBitNum=" + routeHideBitNum);
        updateRouteInfo(routeInfo);
    }

    public void updateRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
        if (view != null) {
            int routeCount = routeInfo.getRouteCount();
            LogUtil.e("LightNaviBottomPanelController", "updateInfo,routeCount = " + routeCount);
            LogUtil.e("LightNaviBottomPanelController", "updateInfo mRouteHideBitNum before = " + routeHideBitNum);
            // The mask is rebuilt from scratch here, dropping any bits merged earlier through
            // onRouteHidden.
            routeHideBitNum = calcHideBits(routeInfo);
            LogUtil.e("LightNaviBottomPanelController", "updateInfo mRouteHideBitNum after = " + routeHideBitNum);
            view.updateRouteTabs(routeInfo, routeCount);
        }
    }

    private void sendExpandMessage() {
        if (view != null && view.handleCalcEnd()) {
            sendTabMessage(true);
        }
    }

    @Override
    public void onYawEnd(boolean success) {
        super.onYawEnd(success);
        // Only a failed yaw goes down the collapse path; a successful one just logs.
        if (!success) {
            sendRouteMessage();
        }
    }
}
