/*
 * Tests MapPanelController against its collaborators as plain fields and singletons, with no view
 * hierarchy. The first test checks that asking for another route depends on the messenger's route
 * count. With no route it only shows a toast. With a route it dispatches a sticky message,
 * switches the tab, triggers a route calculation and records statistics. The other tests drive
 * page state changes through a route switch listener and push interval camera values from Android
 * Messages into the panel's bundle.
 */
package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Message;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.module.lightnav.msg.MessageBuilder;
import com.baidu.navisdk.module.lightnav.msg.MessageDispatcher;
import com.baidu.navisdk.module.lightnav.view.MapPanelView;
import com.baidu.navisdk.util.statistic.core.CoreStatistics;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class MapPanelControllerTest {

    /**
     * Statistics singletons only append, so the entry written by the call under test is the last
     * one.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void otherRouteIsAskedOnlyWhenThereIsOne() {
        MapPanelController controller = new MapPanelController();
        controller.context = RuntimeEnvironment.getApplication();
        controller.msgDispatcher = new MessageDispatcher();
        // The guider is a shared singleton, so the test takes a baseline count and checks an
        // increase of exactly one instead of an absolute value.
        int calcs = BNRouteGuider.getInstance().otherRouteCalcs;
        LightNaviMessenger.getInstance().otherRouteCount = 0;
        assertFalse(controller.calcOtherRoute2(1));
        assertEquals("抱歉,小度没有找到其他替代路线", ShadowToast.getTextOfLatestToast());
        // With a count of zero the call returns false and dispatches nothing, so nothing further
        // is checked on that path.
        assertTrue(controller.msgDispatcher.dispatched.isEmpty());

        LightNaviMessenger.getInstance().otherRouteCount = 1;
        assertTrue(controller.calcOtherRoute2(1));
        // With one other route the first dispatched message carries type 7, the controller's
        // sender tag and the sticky flag.
        MessageBuilder told = controller.msgDispatcher.dispatched.get(0);
        assertEquals(7, told.msgType);
        assertEquals("LightNaviMapPanelController", told.from);
        assertTrue(told.sticky);
        assertEquals(1, NaviStateManager.getInstance().otherRouteTab);
        assertEquals(calcs + 1, BNRouteGuider.getInstance().otherRouteCalcs);
        assertEquals("4.9,null,null,null", last(UserOpStatistics.getInstance().ops));
        assertEquals("null,null,route_plan,null,", last(CoreStatistics.getInstance().records));
    }

    @Test
    public void routeSwitchStaysOffAfterAVoiceOrEtaRequest() {
        MapPanelController controller = new MapPanelController();
        controller.mapPanel = new MapPanelView();
        // A one-element array lets the lambda record the last enabled value, since lambdas cannot
        // assign captured locals.
        boolean[] switchEnabled = new boolean[1];
        controller.routeSwitchListener = enabled -> switchEnabled[0] = enabled;
        Bundle data = new Bundle();
        controller.changePageState(2, data);
        assertTrue(switchEnabled[0]);
        assertTrue(controller.mapPanel.naving);

        // The same bundle is reused. Adding a "from" of LightNaviETAQuery makes the same state
        // change turn the switch off instead of on.
        data.putString("from", "LightNaviETAQuery");
        controller.changePageState(2, data);
        assertFalse(switchEnabled[0]);
    }

    @Test
    public void intervalCameraBundlesCarryTheEngineValues() {
        MapPanelController controller = new MapPanelController();
        MapPanelView panel = controller.mapPanel = new MapPanelView();
        NaviStateManager state = NaviStateManager.getInstance();
        state.intervalCameraAverageSpeed = 55;
        // Message.obtain(handler, what, arg1, arg2) puts 80 in arg1 as the speed limit and 3000 in
        // arg2 as the length. The remaining average speed of 55 comes from the state manager, not
        // the message.
        controller.showIntervalCamera(Message.obtain(null, 0, 80, 3000), true);
        assertTrue(state.intervalCameraShown && panel.intervalCameraShown);
        assertEquals(0x111F, panel.intervalCamera.getInt("KEY_TYPE"));
        assertEquals(80, panel.intervalCamera.getInt("KEY_INTERVAL_CAMERA_SPEED_LIMIT"));
        assertEquals(3000, panel.intervalCamera.getInt("KEY_INTERVAL_CAMERA_LENGTH"));
        assertEquals(55, panel.intervalCamera.getInt("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED"));

        // On update the roles of the arguments change: arg1, 60, becomes the remaining average
        // speed and arg2, 1200, the remaining distance. KEY_TYPE moves from 0x111F to 0x1120.
        controller.updateIntervalCamera(Message.obtain(null, 0, 60, 1200));
        assertEquals(0x1120, panel.intervalCamera.getInt("KEY_TYPE"));
        assertEquals(60, panel.intervalCamera.getInt("KEY_INTERVAL_CAMERA_REMAIN_AVERAGE_SPEED"));
        assertEquals(1200, panel.intervalCamera.getInt("KEY_INTERVAL_CAMERA_REMAIN_DIST"));

        // Hiding clears the shown flag both in the state manager and on the panel, and stamps
        // KEY_TYPE 0x1121.
        controller.hideIntervalCamera(true);
        assertFalse(state.intervalCameraShown || panel.intervalCameraShown);
        assertEquals(0x1121, panel.intervalCamera.getInt("KEY_TYPE"));
    }
}
