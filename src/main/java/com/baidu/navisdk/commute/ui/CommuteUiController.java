/*
 * Reacts to commute messages from the message bus by deciding whether to move from the route page
 * into guide state. When the commute is ready, or a guide route is available and no recalculation
 * is needed, event 8241 goes to the state machine. When a recalculation is needed, the tip is
 * cleared, page 2 is set in both the UI model and the context, and route planning is enabled.
 * Otherwise event 8192 is sent.
 */
package com.baidu.navisdk.commute.ui;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.core.interfaces.CommuteCoreInterface;
import com.baidu.navisdk.commute.model.CommuteUiModel;
import com.baidu.navisdk.commute.ui.component.ComponentCenter;
import com.baidu.navisdk.commute.ui.interfaces.CommuteUiInterface;
import com.baidu.navisdk.commute.ui.support.statemachine.interfaces.StateMachine;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.bean.CommuteMessage;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * Description: 通勤版UI控制器
 */
public class CommuteUiController implements CommuteUiInterface, MessageBus.MessageReceiver {

    public CommuteUiModel uiModel;
    public ComponentCenter components;
    public CommuteCoreInterface commuteCore;
    public StateMachine stateMachine;
    public CommuteContext commuteContext;

    public ComponentCenter getComponents() {
        return components;
    }

    /**
     * 是否显示通勤页面
     */
    public boolean isCommutePageShowing() {
        // Page 2 is the only value that counts as the commute page showing. It is the page set by
        // the recalculation branch below.
        return uiModel != null && uiModel.getCurrentPage() == 2;
    }

    /**
     * Writes the page to both the UI model and the context, so the two stay in step.
     */
    private void setPage(int type) {
        if (uiModel != null) {
            uiModel.setCurrentPage(type);
        }
        if (commuteContext != null) {
            commuteContext.setPageType(type);
        }
    }

    /**
     * Trace of the outcomes: ready leads to 8241. Not ready, with no recalculation and a guide
     * route available, also leads to 8241. Recalculation needed leads to page 2 and a route plan.
     * Neither recalculation nor a guide route leads to 8192.
     */
    private void jumpFromRouteToGuideState() {
        if (commuteContext == null || stateMachine == null) {
            return;
        }
        if (commuteContext.isCommuteReady()) {
            // 这里是切换的逻辑
            stateMachine.sendEvent(8241);
        } else {
            // Both checks read the tip before the recalculation branch clears it, so this order
            // matters.
            boolean isNeedReCalcRoute = commuteCore.isNeedReCalcRoute(commuteContext.getTip()); //判断是否需要重算路
            boolean isGuideReady = commuteCore.isGuideReady(commuteContext.getTip()); //判断是否有可用的引导路线
            if (LogUtil.LOGGABLE) {
                LogUtil.e("CommuteUiController", "jumpFromRouteToGuideState() --> isNeedReCalcRoute = " + isNeedReCalcRoute + ", isGuideReady = " + isGuideReady);
            }

            if (!isNeedReCalcRoute && isGuideReady) {
                // 这里是切换的逻辑
                stateMachine.sendEvent(8241);
                return;
            }
            if (isNeedReCalcRoute) {
                // The tip is cleared before route planning is enabled, so the context's tip is
                // already empty when planning is switched on.
                commuteContext.clearTip();
                setPage(2);
                commuteContext.setRoutePlanEnabled(true);
            } else {
                stateMachine.sendEvent(8192);
            }
        }
    }

    @Override
    public void onEvent(Object message) {
        // Messages of any other type are ignored.
        if (message instanceof CommuteMessage) {
            jumpFromRouteToGuideState();
        }
    }
}
