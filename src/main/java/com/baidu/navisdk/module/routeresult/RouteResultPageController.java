/*
 * Holds the shared route result page and connects the inherited view, logic and activity to calls
 * from other modules. Yellow tips and toolbox items go to the view, handleAction maps numeric keys
 * to dismiss calls, and a RouteResultMessage on the bus clears the center panel. Each method
 * checks its target for null first, so a call made before the view or logic exists does nothing or
 * returns false.
 */
package com.baidu.navisdk.module.routeresult;

import android.app.Activity;

import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.bean.RouteResultMessage;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogic;
import com.baidu.navisdk.module.routeresult.logic.maplayer.MapLayerLogic;
import com.baidu.navisdk.module.routeresult.model.RouteResultModel;
import com.baidu.navisdk.module.routeresult.view.RouteResultView;
import com.baidu.navisdk.module.routeresult.view.RouteResultViewImpl;
import com.baidu.navisdk.module.routeresultbase.BaseRouteResultPage;
import com.baidu.navisdk.module.routeresultbase.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.module.yellowtips.interfaces.YellowTipsCallback;

/**
 * Page controller for route results, shared through getInstance; it registers itself on the
 * message bus for RouteResultMessage.
 */
public class RouteResultPageController extends BaseRouteResultPage<RouteResultViewImpl, RouteResultLogic, RouteResultModel> implements MessageBus.MessageReceiver {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * controller.
     */
    public static volatile RouteResultPageController instance;
    public MapLayerLogic mapLayerLogic = null;
    public RouteResultView routeResultView;

    public RouteResultPageController() {
        super(1);
        // Because registration happens here, every controller that is built, not only the shared
        // one, receives RouteResultMessage events through onEvent.
        MessageBus.getInstance().register(this, RouteResultMessage.class);
    }

    public static RouteResultPageController getInstance() {
        if (instance == null) {
            synchronized (RouteResultPageController.class) {
                if (instance == null) {
                    instance = new RouteResultPageController();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getPageName() {
        return "BNRouteResultPageController";
    }

    public boolean isDrivingModeOn() {
        // True only when the logic, its status and the status navigating flag are all present and
        // set, so a page without logic reports false.
        return logic != null && logic.getStatus() != null && logic.getStatus().isNavigating();
    }

    public boolean showYellowTip(int yellowTipId, String yellowTipContent, int priority, String tabKey, YellowTipsCallback callbacks) {
        return view != null && view.showYellowTip(yellowTipId, yellowTipContent, priority, tabKey, callbacks);
    }

    public void showToolboxItem(ItemInfo itemInfo) {
        if (view != null) {
            view.updateCenterPanel(itemInfo);
        }
    }

    /**
     * Key 1 closes the bottom panel of the inherited view and key 2 dismisses routeResultView; any
     * other key is ignored.
     */
    public void handleAction(int key) {
        if (1 == key) {
            if (view != null) {
                view.dismissBottomPanel();
            }
        } else if (2 == key) {
            if (routeResultView != null) {
                routeResultView.dismiss();
            }
        }
    }

    @Override
    public void onEvent(Object message) {
        if (message instanceof RouteResultMessage) {
            // Any RouteResultMessage, whatever it carries, updates the view's center panel with a
            // null item.
            this.showToolboxItem(null);
        }
    }
}
