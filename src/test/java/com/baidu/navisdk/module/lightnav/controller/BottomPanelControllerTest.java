/*
 * Robolectric tests of BottomPanelController against a stub panel view. The stub answers every
 * query in the way that lets work go ahead, and logs only route-tab and hide-bit updates. One test
 * follows how the hidden-route bits build up and then reset. The other collects the fold values
 * the controller sends through the page hook of LightNaviMessenger, reading them after the main
 * looper idles.
 */
package com.baidu.navisdk.module.lightnav.controller;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.baidu.navisdk.module.lightnav.contract.LightNavContract.BottomPanelView;
import com.baidu.navisdk.module.lightnav.model.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class BottomPanelControllerTest {

    /**
     * Ordered log of the view calls that change tabs, written as "tabs n" or "bits n".
     */
    private final List<String> calls = new ArrayList<>();

    /** The light-navigation page's panel, which the missing page hands in; it takes every reaction. */
    private final BottomPanelView view = new BottomPanelView() {
        public void showItem(RouteInfo data, int scrollTo) { }
        public void setMode(int mode) { }
        // Every yes/no query gives the answer that lets work go ahead, so each case depends only
        // on the controller's own state.
        public boolean canNavigate() { return true; }
        public boolean isRouteValid() { return true; }
        public boolean isLoading() { return false; }
        public boolean isShowing() { return true; }
        public void updateRouteTabs(RouteInfo routeInfo, int routeCount) { calls.add("tabs " + routeCount); }
        public void updateTabsByHideBits(int routeHideBits) { calls.add("bits " + routeHideBits); }
        public boolean handleYawing() { return true; }
        public boolean handleCalcing() { return true; }
        public boolean handleYawFailed() { return true; }
        public boolean handleCalcEnd() { return true; }
    };

    @Test
    public void hiddenRoutesAddUpUntilTheNextCalculation() {
        BottomPanelController controller = new BottomPanelController();
        controller.view = view;
        RouteInfo info = new RouteInfo();
        info.defaultRouteTime = 600;
        info.otherRouteTimes = new int[] {0, 700};
        info.routeCount = 2;
        controller.updateRouteInfo(info);
        // Right after updateRouteInfo the hide bits already read 2, before any route has been
        // hidden by hand.
        assertEquals(2, controller.routeHideBitNum);

        controller.onRouteHidden(4);
        controller.onRouteHidden(1);
        // Hiding 4 and then 1 takes the bits from 2 to 7, which is 2, 4 and 1 together.
        assertEquals(7, controller.routeHideBitNum);
        // The last logged call, "bits 4", comes from this call and carries the value passed to it.
        controller.updateTabsVisibility(4, true);
        // two hidden leave one tab; three hidden change nothing; a new calculation starts over
        assertEquals(Arrays.asList("tabs 2", "tabs 1", "bits 4"), calls);
    }

    @Test
    public void panelFoldsWhileCalculatingAndOpensWhenDone() {
        List<Integer> folds = new ArrayList<>();
        // The hook logs arg1 for messages whose what is 10 and -1 for any other message, so a
        // stray message would show up in the list.
        LightNaviMessenger.getInstance().page = msg -> folds.add(msg.what == 10 ? msg.arg1 : -1);
        BottomPanelController controller = new BottomPanelController();
        controller.view = view;
        controller.onCalIng();
        controller.onCalEnd(true);
        // onYawEnd(false) produces 1 again, the same value as onCalIng, while the successful
        // onCalEnd produces 0.
        controller.onYawEnd(false);
        // The hook is read only after idling, so that messages posted to the main looper have
        // arrived.
        shadowOf(getMainLooper()).idle();
        // The hook is cleared before asserting, so a failing assertion cannot leave it set for
        // other tests.
        LightNaviMessenger.getInstance().page = null;
        assertEquals(Arrays.asList(1, 0, 1), folds);
    }
}
