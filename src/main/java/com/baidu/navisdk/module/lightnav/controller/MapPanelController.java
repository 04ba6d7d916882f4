/*
 * Drives the light-navigation map panel. It forwards user clicks on close, route sort, other
 * route, map mode and voice to the LightNaviMessenger singleton, and keeps the route-sort tip and
 * entrance in step with RouteSortModel and RoutePreferenceManager. It also shows or updates the
 * interval speed-camera card from engine messages. changePageState moves the panel and
 * BNRouteGuider between browse, non-browse and naving states, while the calculation and yaw hooks
 * reset tabs, hide the panel and refresh the tip and camera card. mapPanel, tabPanel and
 * routeSwitchListener are public fields assigned from outside this class.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.modelfactory.ModelFactory;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.lightnav.contract.MapPanelContract.MapPanelPresenter;
import com.baidu.navisdk.module.lightnav.listener.MapPanelListener;
import com.baidu.navisdk.module.lightnav.msg.MessageBuilder;
import com.baidu.navisdk.module.lightnav.view.MapPanelView;
import com.baidu.navisdk.module.routepreference.RoutePreferenceManager;
import com.baidu.navisdk.module.routepreference.RouteSortModel;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.core.CoreStatistics;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

/**
 * 轻导航地图面板控制：路线排序入口、区间测速、页面状态切换
 */
public class MapPanelController extends BaseController implements
        MapPanelPresenter, MapPanelListener {

    public TabPanel tabPanel;

    public RouteSwitchListener routeSwitchListener;

    public MapPanelView mapPanel;

    private void updateRouteSortEntrance() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviMapPanelController", "updateRouteSortEntrance  "
                    + RouteSortModel.getInstance().getRequestText());
        }

        if (mapPanel != null) {
            // Bit 1 of the route preference selects entrance type 1, otherwise type 2;
            // changePageState reads the same bit.
            if ((RoutePreferenceManager.getInstance().getPreference() & 1) != 0) {
                mapPanel.setRouteSortEntranceType(1);
            } else {
                mapPanel.setRouteSortEntranceType(2);
            }
        }
    }

    @Override
    public void onCloseClick() {
        UserOpStatistics.getInstance().add("4.i");
        // A fresh Message with what 0 is posted; the close itself is left to whatever handles that
        // code in the messenger.
        Message message = new Message();
        message.what = 0;
        LightNaviMessenger.getInstance().sendMessage(message);
    }

    public void onTabSelected(int subType) {
        tabPanel.selectTab(subType);
    }

    @Override
    public void onRouteSortClick() {
        UserOpStatistics.getInstance().add("4.7.5.6", null, null, null);
        LightNaviMessenger.getInstance().openRouteSort();
    }

    @Override
    public void onOtherRouteClick() {
        // A tab of -1 is passed through unchanged to NaviStateManager.setOtherRouteTab.
        calcOtherRoute2(-1);
    }

    @Override
    public void onMapModeClick() {
        LightNaviMessenger.getInstance().switchMapMode();
    }

    @Override
    public void onVoiceClick() {
        UserOpStatistics.getInstance().add("4.5");
        LightNaviMessenger.getInstance().sendEmptyMessage(9);
    }

    @Override
    public void onYawIng() {
        super.onYawIng();
        // On yaw the tabs are reset, and refreshCameraOverlay then hides the interval camera card.
        if (tabPanel != null) {
            tabPanel.resetTab();
        }
        refreshRouteSortTip();
        refreshCameraOverlay();
    }

    @Override
    public void onCalIng() {
        super.onCalIng();
        // Unlike onYawIng, the start of a calculation hides the whole map panel but leaves the
        // tabs as they are.
        hideMapPanel();
        refreshRouteSortTip();
        refreshCameraOverlay();
    }

    public void refreshRouteSortTip() {
        String requestText = RouteSortModel.getInstance().getRequestText();
        // An empty request text leaves both the tip and the entrance unchanged, so the entrance
        // type is refreshed only when a tip exists.
        if (TextUtils.isEmpty(requestText)) {
            return;
        }

        if (mapPanel != null) {
            mapPanel.setRouteSortTip(requestText);
        }

        /*
         * 路线排序入口更新
         */
        updateRouteSortEntrance();
    }

    public void showMapPanel() {
        if (mapPanel != null) {
            mapPanel.show();
        }
    }

    @Override
    public void hideMapPanel() {
        if (mapPanel != null) {
            mapPanel.hide();
        }
    }

    @Override
    public void refreshMapPanel() {
        if (mapPanel != null) {
            mapPanel.refresh();
        }
    }

    @Override
    public void resetMapPanel() {
        if (mapPanel != null) {
            mapPanel.reset();
        }
    }

    @Override
    public void pauseMapPanel() {
        if (mapPanel != null) {
            mapPanel.onPause();
        }
    }

    @Override
    public void resumeMapPanel() {
        if (mapPanel != null) {
            mapPanel.onResume();
        }
    }

    public void refreshCameraOverlay() {
        // A refresh always hides the camera card with a null bundle and leaves the shown flag in
        // NaviStateManager unchanged.
        hideIntervalCamera(false);
    }

    @Override
    public void onRouteResult() {
        Message msg = new Message();
        msg.what = 1;
        LightNaviMessenger.getInstance().sendMessage(msg);
    }

    public boolean calcOtherRoute2(int tab) {
        // When the messenger reports no alternative route, a toast is shown and nothing is
        // dispatched or calculated, and the method returns false.
        if (LightNaviMessenger.getInstance().hasNoOtherRoute()) {
            TipTool.onCreateToastDialog(context, "抱歉,小度没有找到其他替代路线");
            return false;
        }
        refreshCameraOverlay();

        // A sticky message of type 7 is dispatched first; the messenger and NaviStateManager are
        // then told before BNRouteGuider.calcOtherRoute(1, 0) starts the calculation.
        msgDispatcher
                .dispatch(new MessageBuilder().setFrom("LightNaviMapPanelController").setSticky(true).setMsgType(7));
        LightNaviMessenger.getInstance().onCalcOtherRoute();

        UserOpStatistics.getInstance().add("4.9");
        NaviStateManager.getInstance().setOtherRouteTab(tab);
        BNRouteGuider.getInstance().calcOtherRoute(1, 0);

        // 重新算路通用日志
        RoutePlanModel routePlanModel = (RoutePlanModel) ModelFactory.getInstance()
                .getModel("RoutePlanModel");
        // Statistics are recorded even with no RoutePlanModel, using null session and route ids
        // and the net mode "online".
        CoreStatistics
                .getInstance()
                .record(routePlanModel != null ? routePlanModel.getSessionId() : null,
                        routePlanModel != null ? routePlanModel.getRouteId() : null, "route_plan",
                        routePlanModel != null ? routePlanModel.getNetMode() : "online",
                        "");

        return true;
    }

    @Override
    public void changePageState(int state, Object data) {
        if (mapPanel == null) {
            return;
        }

        // States 0 and 1 share one branch, where 0 is browse mode and 1 the non-browse case; state
        // 2 enters the naving state; any other value does nothing.
        switch (state) {
            case 1:
            case 0:

                boolean isBrowse = (state == 0);

                mapPanel.setPanelEnabled(true);
                /*
                 * 路线排序
                 */
                boolean isNormalRouteSort =
                        (RoutePreferenceManager.getInstance().getPreference() & 1) != 0;

                boolean isFullViewVisible;

                if (isBrowse) {
                    BNRouteGuider.getInstance().setBrowseStatus(true);
                    isFullViewVisible = true;
                } else {
                    // Outside browse mode the full-view button is visible only when the map is not
                    // already in full view and bit 1 of the preference is clear. Example: not in
                    // full view, preference 2 gives visible and preference 3 gives hidden.
                    isFullViewVisible =
                            !LightNaviMessenger.getInstance().isInFullView() && !isNormalRouteSort;
                    BNRouteGuider.getInstance().setBrowseStatus(false);
                }

                boolean isAnimVisible = !CameraSettings.isAnimDisabled();

                // Browse mode updates only the animation button and leaves full-view visibility
                // untouched; the non-browse case updates only full view.
                if (isBrowse) {
                    mapPanel.setAnimVisible(isAnimVisible);
                } else {
                    mapPanel.setFullViewVisible(isFullViewVisible);
                }

                // Route switching is turned off in both state 0 and state 1.
                routeSwitchListener.setSwitchEnabled(false);
                break;
            case 2:
                Bundle bundle = null;
                int keyPoiSize = 0;
                boolean success = true;
                boolean afterVoice = false;
                // When data is non-null it is cast to a Bundle; missing keys keep the defaults of
                // 0 POIs and success true.
                if (data != null) {
                    bundle = (Bundle) data;
                    if (bundle != null && bundle.containsKey("poiSize")) {
                        keyPoiSize = bundle.getInt("poiSize", 0);
                    }
                    if (bundle != null && bundle.containsKey("success")) {
                        success = bundle.getBoolean("success", true);
                    }

                    // A "from" value of LightNavVoiceModifyDestination or LightNaviETAQuery,
                    // compared ignoring case, keeps route switching off even after a successful
                    // calculation.
                    if (bundle.containsKey("from") && "LightNavVoiceModifyDestination"
                            .equalsIgnoreCase(bundle.getString("from", ""))) {
                        afterVoice = true;
                    }
                    if (bundle.containsKey("from")
                            && "LightNaviETAQuery".equalsIgnoreCase(bundle.getString("from", ""))) {
                        afterVoice = true;
                    }
                }
                if (afterVoice) {
                    routeSwitchListener.setSwitchEnabled(false);
                } else {
                    routeSwitchListener.setSwitchEnabled(success);
                }

                mapPanel.enterNavingState();

                if (tabPanel != null) {
                    tabPanel.resetTab();
                }

                // State 2 also sets browse status to true, the same as state 0.
                BNRouteGuider.getInstance().setBrowseStatus(true);
                break;
        }

    }

    @Override
    public void onCalEnd(boolean success) {
        super.onCalEnd(success);
        refreshRouteSortTip();
    }

    public void hideIntervalCamera(boolean needShow) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e("LightNaviMapPanelController", "onIntervalCameraOutMapHide ->fromEngine:" + needShow);
        }

        // With needShow true, the shown flag in NaviStateManager is cleared and a bundle with
        // KEY_TYPE 0x1121 is sent to both hide and update; with false, the card is only hidden
        // with no bundle.
        if (needShow) {
            NaviStateManager.getInstance().setIntervalCameraShown(false);
            if (mapPanel != null) {
                Bundle bun = new Bundle();
                bun.putInt("KEY_TYPE", 0x1121);
                mapPanel.hideIntervalCamera(bun);
                mapPanel.updateIntervalCamera(bun);
            }
        } else {
            if (mapPanel != null) {
                mapPanel.hideIntervalCamera(null);
            }
        }
    }

    @Override
    public void changeState(int state) {
        // Passes null data, so state 2 reached this way keeps success true and enables route
        // switching.
        changePageState(state, null);
    }

    public void updateMapState(final int overallState, boolean dialogVisible, boolean fullViewVisible) {
        mapPanel.updateMapState(overallState, dialogVisible, fullViewVisible);
    }

    public void showIntervalCamera(final Message msg, boolean fromEngine) {
        if (mapPanel != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e("LightNaviMapPanelController", "onIntervalCameraOutMapShow ->fromEngine:" + fromEngine);
            }

            // For engine events, the shown flag is stored and a bundle is built with msg.arg1 as
            // the speed limit, msg.arg2 as the section length and the average speed read from
            // NaviStateManager; other callers show the card with no data.
            if (fromEngine) {
                // 引擎的事件
                NaviStateManager.getInstance().setIntervalCameraShown(true);

                // 进行UI操作的调用
                Bundle bun = new Bundle();
                bun.putInt("KEY_TYPE", 0x111F);
                bun.putInt("KEY_INTERVAL_CAMERA_SPEED_LIMIT", msg.arg1);
                bun.putInt("KEY_INTERVAL_CAMERA_LENGTH", msg.arg2);
                bun.putInt("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED",
                        NaviStateManager.getInstance().getIntervalCameraAverageSpeed());

                mapPanel.showIntervalCamera(bun);
                mapPanel.updateIntervalCamera(bun);
            } else {
                // 进行UI操作的调用
                mapPanel.showIntervalCamera(null);

            }
        }
    }

    public void updateIntervalCamera(Message msg) {
        if (mapPanel != null) {
            // 进行UI操作的调用
            Bundle bun = new Bundle();

            // Here msg.arg1 is the remaining average speed and msg.arg2 the remaining distance,
            // which differs from how showIntervalCamera reads the two args.
            bun.putInt("KEY_TYPE", 0x1120);
            bun.putInt("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED", msg.arg1);
            bun.putInt("KEY_INTERVAL_CAMERA_REMAIN_DIST", msg.arg2);

            mapPanel.updateIntervalCamera(bun);
        }
    }
}
