/*
 * Base class that holds a center panel and a bottom panel and forwards simple commands to
 * whichever of them is set. Each panel field may be null; the forwarding methods check for null
 * first and do nothing when a panel is absent. As a MessageBus receiver it watches for
 * SceneSwitchBean events and resets the center panel when the event's type differs from the
 * vehicleType stored here. Subclasses must assign tag, vehicleType and the panels, because nothing
 * here sets them.
 */
package com.baidu.navisdk.module.routeresultbase.view;

import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.module.routeresultbase.model.eventbusbean.SceneSwitchBean;
import com.baidu.navisdk.module.routeresultbase.view.panel.bottom.BottomPanel;
import com.baidu.navisdk.module.routeresultbase.view.panel.center.CenterPanel;
import com.baidu.navisdk.module.routeresultbase.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 持有中间面板和底部面板的基类
 */
public abstract class RouteResultViewHost<C extends RouteResultBaseView, M> implements MessageBus.MessageReceiver {
    /**
     * Log tag used by onEvent; it is never set here.
     */
    public String tag;

    /**
     * Compared with the SceneSwitchBean type in onEvent to decide whether a scene switch counts as
     * a change.
     */
    public int vehicleType;

    public CenterPanel<C> centerPanel;

    public BottomPanel<C> bottomPanel;

    public void dismissBottomPanel() {
        if (bottomPanel != null) {
            bottomPanel.dismiss();
        }
    }

    public void updateCenterPanel(ItemInfo itemInfo) {
        if (centerPanel != null) {
            centerPanel.update(itemInfo);
        }
    }

    /**
     * Events that are not SceneSwitchBean instances are ignored.
     */
    @Override
    public void onEvent(Object bean) {
        if (bean instanceof SceneSwitchBean) {
            SceneSwitchBean sceneSwitchBean = (SceneSwitchBean) bean;
            if (LogUtil.LOGGABLE) {
                LogUtil.e(tag, "onEvent BNRRSceneSwitchBean type:  " + sceneSwitchBean.getType() + ", mVehicle: " + vehicleType);
            }
            // The center panel is reset only when the incoming type differs. For example,
            // vehicleType 2 with a bean type of 2 leaves it alone, while a bean type of 3 resets
            // it. vehicleType is not updated here, so later events are compared against the same
            // stored value.
            if (centerPanel != null && vehicleType != sceneSwitchBean.getType()) {
                centerPanel.reset();
            }
        }
    }

}
