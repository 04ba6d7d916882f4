/*
 * Robolectric tests of the page-state and wake-up answers of CommuteController. The first test
 * calls it with no UI controller and then with a hand-built CommuteUiController, which gets a
 * model, a component center and a center panel. The second drives wake-up through both the
 * controller and CommuteWakeUpManager, and watches the wakeupEnabled flag of AsrEngine together
 * with the state listener on NavFrameworkProvider.
 */
package com.baidu.navisdk.commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.navisdk.asr.AsrEngine;
import com.baidu.navisdk.commute.asr.CommuteWakeUpManager;
import com.baidu.navisdk.commute.context.CommuteContext;
import com.baidu.navisdk.commute.model.CommuteUiModel;
import com.baidu.navisdk.commute.ui.CommuteUiController;
import com.baidu.navisdk.commute.ui.component.ComponentCenter;
import com.baidu.navisdk.commute.ui.component.center.CenterComponent;
import com.baidu.navisdk.commute.ui.config.PageConfig;
import com.baidu.navisdk.commute.ui.panel.center.CenterPanel;
import com.baidu.navisdk.framework.interfaces.NavFrameworkProvider;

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
public class CommuteControllerTest {

    @Test
    public void answersWithAndWithoutAUiController() {
        CommuteController commute = new CommuteController();
        assertFalse(commute.isCommutePageShowing());
        // With no UI controller the page counts as not showing, and the fold call must return
        // without error.
        commute.setPanelFoldState(true);

        CommuteUiController ui = new CommuteUiController();
        ui.uiModel = new CommuteUiModel();
        ui.components = new ComponentCenter(new CommuteContext(), new PageConfig());
        commute.uiController = ui;
        CenterPanel panel = new CenterPanel();
        // The panel is put into the CenterComponent that the component center builds, so the
        // effect of the fold call can be read from it.
        ui.getComponents().getComponent(CenterComponent.class).panel = panel;

        assertFalse(commute.isCommutePageShowing());
        // Only after setCurrentPage(2) does the controller report the page as showing; the model's
        // initial page does not count.
        ui.uiModel.setCurrentPage(2);
        assertTrue(commute.isCommutePageShowing());
        commute.setPanelFoldState(true);
        assertTrue(panel.foldState);
    }

    @Test
    public void wakeUpGoesOnOnlyWhenEveryKeyAllowsIt() {
        // The static instance is cleared first, so the getInstance calls below do not reuse a
        // manager from an earlier test.
        CommuteWakeUpManager.instance = null;
        List<Boolean> told = new ArrayList<>();
        NavFrameworkProvider.getInstance().commuteStateListener = told::add;
        AsrEngine asr = AsrEngine.getInstance();
        CommuteController commute = new CommuteController();

        CommuteWakeUpManager.getInstance().setWakeupEnable(1, false);
        // While key 1 disallows wake-up, turning it on from the controller leaves the ASR flag
        // off.
        commute.setWakeupEnable(true);
        assertFalse(asr.wakeupEnabled);
        CommuteWakeUpManager.getInstance().setWakeupEnable(1, true);
        // Once key 1 allows it as well, the earlier request from the controller takes effect and
        // the flag turns on.
        assertTrue(asr.wakeupEnabled);
        commute.setWakeupEnable(false);
        assertFalse(asr.wakeupEnabled);
        // The listener must have been told false, true, false in that order, the same values the
        // ASR flag showed after each step.
        assertEquals(Arrays.asList(false, true, false), told);
        // The listener is removed so that other tests using the same provider do not add to this
        // list.
        NavFrameworkProvider.getInstance().commuteStateListener = null;
    }
}
