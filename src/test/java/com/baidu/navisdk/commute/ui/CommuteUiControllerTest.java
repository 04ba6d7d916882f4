/*
 * Plain JUnit tests of how CommuteUiController reacts to a CommuteMessage posted on the
 * MessageBus. Before each test the controller gets a fresh model and context, a state machine that
 * logs event numbers, a stub core that decides from the tip text, and a route-plan service that
 * records its flag. It is then registered on the bus, and unregistered after each test. Each case
 * sets readiness and tip on the core state, posts, and reads back the logged events and the
 * resulting state.
 */
package com.baidu.navisdk.commute.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.core.CommuteCoreState;
import com.baidu.navisdk.commute.core.interfaces.CommuteCoreInterface;
import com.baidu.navisdk.commute.core.services.routeplan.RoutePlanService;
import com.baidu.navisdk.commute.model.CommuteUiModel;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.MessageBusImpl;
import com.baidu.navisdk.framework.message.bean.CommuteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommuteUiControllerTest {

    private final CommuteUiController ui = new CommuteUiController();
    private final List<Integer> events = new ArrayList<>();
    private CommuteCoreState core;
    private boolean routePlanEnabled;

    /** The host's part: the page's model, context, core, state machine and the bus registration. */
    @Before
    public void wire() {
        ui.uiModel = new CommuteUiModel();
        ui.commuteContext = new CommuteContext();
        // Every event the controller sends to the state machine is logged as its integer.
        ui.stateMachine = events::add;
        // the core answers from the tip it is given
        ui.commuteCore = new CommuteCoreInterface() {
            @Override
            public boolean isNeedReCalcRoute(String tip) {
                // A tip containing "recalc" asks for recalculation and one containing "guide"
                // reports the guide as ready; a single tip may contain both.
                return tip.contains("recalc");
            }

            @Override
            public boolean isGuideReady(String tip) {
                return tip.contains("guide");
            }
        };
        // This service lets the test see whether the controller switched route planning on.
        ui.commuteContext.services.put(RoutePlanService.class, (RoutePlanService) enabled -> routePlanEnabled = enabled);
        // The test writes readiness and the tip into this model before every post, and reads the
        // tip and page type back from it afterwards.
        core = ui.commuteContext.getModelCenter().getModel(CommuteCoreState.class);
        MessageBus.getInstance().register(ui, CommuteMessage.class);
    }

    @After
    public void unwire() {
        ((MessageBusImpl) MessageBus.getInstance()).unregister(ui);
    }

    private List<Integer> onCommuteMessage(boolean ready, String tip) {
        events.clear();
        core.commuteReady = ready;
        core.tip = tip;
        // Delivery must finish inside post, because events is returned and compared straight
        // after, with no waiting.
        MessageBus.getInstance().post(new CommuteMessage());
        return events;
    }

    @Test
    public void goesToGuidanceOnlyWhenReadyOrTheGuideRouteServes() {
        // Ready with a "recalc" tip, or not ready with a "guide" tip, both give event 8241.
        assertEquals(Collections.singletonList(8241), onCommuteMessage(true, "recalc"));
        assertEquals(Collections.singletonList(8241), onCommuteMessage(false, "guide"));
        // Neither ready nor carrying a matching tip gives event 8192.
        assertEquals(Collections.singletonList(8192), onCommuteMessage(false, ""));
        assertFalse(ui.isCommutePageShowing());
        // None of these three cases shows the commute page or enables route planning.
        assertFalse(routePlanEnabled);
    }

    @Test
    public void aTipAskingForRecalculationShowsTheCommutePageAndPlans() {
        // Not ready with a tip that contains both words sends no event at all, so a recalculation
        // request takes precedence over "guide".
        assertEquals(Collections.emptyList(), onCommuteMessage(false, "recalc guide"));
        // That branch empties the tip, sets page type 2, shows the commute page and enables route
        // planning.
        assertEquals("", core.tip);
        assertEquals(2, core.pageType);
        assertTrue(ui.isCommutePageShowing());
        assertTrue(routePlanEnabled);
    }
}
