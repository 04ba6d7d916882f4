/*
 * Exercises three route-result pieces that share static state. RouteResultStatus reads its
 * driving-mode parameters from the JSON in LoginHelper.drivingModeCloudData when it is
 * constructed. The RouteResultPageController singleton updates panels that are handed to it
 * through its fields. RouteResultLogic compares incoming NavMessage session ids with its own and
 * records a user operation when a voice event starts. Each test sets what it needs before
 * constructing or calling, and the first one sets the cloud data back to null.
 */
package com.baidu.navisdk.module.routeresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.bean.NavMessage;
import com.baidu.navisdk.framework.message.bean.RouteResultMessage;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogic;
import com.baidu.navisdk.module.routeresult.logic.RouteResultStatus;
import com.baidu.navisdk.module.routeresult.logic.driving.DrivingModeParams;
import com.baidu.navisdk.module.routeresult.view.RouteResultView;
import com.baidu.navisdk.module.routeresult.view.RouteResultViewImpl;
import com.baidu.navisdk.module.routeresultbase.model.eventbusbean.VoiceProgressEvent;
import com.baidu.navisdk.module.routeresultbase.view.panel.bottom.BottomPanel;
import com.baidu.navisdk.module.routeresultbase.view.panel.center.CenterPanel;
import com.baidu.navisdk.module.routeresultbase.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class RouteResultPageControllerTest {

    @Test
    public void statusReadsDrivingModeFromCloudJson() throws Exception {
        // The flags are numbers, and the assertions show that only 1 reads as true:
        // drivingModeButton is 2 and comes out false. supportCity mixes a number and a string, and
        // both end up as strings in cityList.
        LoginHelper.drivingModeCloudData = new JSONObject("{\"enable\":1,\"distance\":80,\"autoDrivingMode\":0,"
                + "\"taxiButton\":1,\"drivingModeButton\":2,\"foregroundTime\":45,\"idleTime\":5,\"speed\":20,"
                + "\"supportCity\":[131,\"289\"]}");
        // The parameters are taken when RouteResultStatus is constructed, so the static JSON has
        // to be set before the new status is made.
        DrivingModeParams params = new RouteResultStatus().drivingModeState.params;
        assertTrue(params.enabled);
        assertFalse(params.autoDrivingMode);
        assertTrue(params.taxiButton);
        assertFalse(params.drivingModeButton);
        assertEquals(80, params.distance);
        assertEquals(45, params.foregroundTime);
        assertEquals(5, params.idleTime);
        assertEquals(20, params.speed);
        assertEquals(Arrays.asList("131", "289"), params.cityList);

        // With no cloud data the defaults apply: enabled, automatic mode and the driving-mode
        // button on, the taxi button off, distance 50, speed 10 and no cities. Leaving the field
        // null also keeps this test's JSON away from other tests.
        LoginHelper.drivingModeCloudData = null;
        params = new RouteResultStatus().drivingModeState.params;
        assertTrue(params.enabled && params.autoDrivingMode && params.drivingModeButton);
        assertFalse(params.taxiButton);
        assertEquals(50, params.distance);
        assertEquals(10, params.speed);
        assertTrue(params.cityList.isEmpty());
    }

    @Test
    public void pageHandlesActionsAndTheBusMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // The controller is a singleton, so the view and panels assigned here stay on it after the
        // test.
        RouteResultPageController page = RouteResultPageController.getInstance();
        RouteResultViewImpl view = new RouteResultViewImpl();
        view.centerPanel = new CenterPanel<>(app);
        view.bottomPanel = new BottomPanel<>(app);
        page.view = view;
        page.routeResultView = new RouteResultView(app);
        ItemInfo item = new ItemInfo();
        item.showName = "服务区";
        page.showToolboxItem(item);
        assertEquals("服务区", view.centerPanel.getText().toString());

        // The assertion comes right after post, so the message must be handled on this thread
        // before post returns; handling it clears the center panel's item.
        MessageBus.getInstance().post(new RouteResultMessage());
        assertNull(view.centerPanel.item);

        // Action 3 shows the bottom panel, action 1 hides it again while showing routeResultView,
        // and action 2 hides routeResultView.
        page.handleAction(3);
        assertEquals(View.VISIBLE, view.bottomPanel.getVisibility());
        page.handleAction(1);
        assertEquals(View.GONE, view.bottomPanel.getVisibility());
        assertEquals(View.VISIBLE, page.routeResultView.getVisibility());
        page.handleAction(2);
        assertEquals(View.GONE, page.routeResultView.getVisibility());
    }

    @Test
    public void logicCountsVoiceStartAndTellsOfOtherSessions() {
        // A one-element array lets the anonymous subclass store the flag it receives.
        final boolean[] mismatch = new boolean[1];
        RouteResultLogic logic = new RouteResultLogic() {
            @Override
            public void onSessionMismatch(boolean b) {
                mismatch[0] = b;
            }
        };
        logic.sessionId = 7;
        // The id matches the logic's own 7, so the flag stays false; id 8 differs and sets it to
        // true.
        logic.onEvent(new NavMessage(7));
        assertFalse(mismatch[0]);
        logic.onEvent(new NavMessage(8));
        assertTrue(mismatch[0]);

        logic.onEvent(new VoiceProgressEvent(VoiceProgressEvent.ProgressState.START));
        // The statistics singleton keeps every recorded operation, so only the last entry is
        // checked, against its exact comma-separated form.
        List<String> ops = UserOpStatistics.getInstance().ops;
        assertEquals("3.c.z,null,null,3", ops.get(ops.size() - 1));
    }
}
