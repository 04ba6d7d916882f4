/*
 * Tests LimitFrameControl, which caps the map controller's frame rate according to the battery
 * level. Each test writes a table of battery bands into the engine's config params. The control
 * reads that table when started and applies the rate of the matching band on each BatteryEvent
 * posted to the MessageBus. An engine message makes it reload the table and switch animations off,
 * and stopping removes the cap. Mode 2 uses a fixed 16 fps instead of the table.
 */
package com.baidu.navisdk.module.powersavemode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.framework.message.MessageBus;
import com.baidu.navisdk.framework.message.bean.BatteryEvent;
import com.baidu.navisdk.jni.nativeif.JNINaviManager;
import com.baidu.navisdk.vi.MessageDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class LimitFrameControlTest {

    /** The engine's table: one (min, max, fps) triple per battery band. */
    private static void engineTable(int onSwitch, double... bands) {
        // item_size is stored as a double. bands.length / 3 is integer division, so a trailing
        // incomplete triple is dropped.
        Bundle table = new Bundle();
        table.putInt("switch", onSwitch);
        table.putDouble("item_size", bands.length / 3);
        for (int i = 0; i < bands.length / 3; i++) {
            table.putDouble(i + "_brange_min", bands[3 * i]);
            table.putDouble(i + "_brange_max", bands[3 * i + 1]);
            table.putDouble(i + "_brange_fps", bands[3 * i + 2]);
        }
        // The bundle is stored under config key 2, where the control and FpsRangeTable read it
        // back.
        JNINaviManager.sInstance.configParams.put(2, table);
    }

    private static int battery(int level) {
        BatteryEvent event = new BatteryEvent();
        event.level = level;
        MessageBus.getInstance().post(event);
        // The cap is read from the map controller right after posting, which relies on the event
        // being handled during post.
        return BNMapController.getInstance().getMapController().maxFps;
    }

    /**
     * Starting each test with no cap means a 0 can only come from the control having cleared it.
     */
    @Before
    public void noCap() {
        BNMapController.getInstance().getMapController().setMaxFps(0);
    }

    @Test
    public void batteryLevelsSetTheFrameRate() {
        engineTable(1, 0, 20, 15, 20, 100, 30);
        LimitFrameControl control = new LimitFrameControl(1);
        control.start();
        assertEquals(15, battery(10));
        // Level 20 sits on the boundary of both bands and gets 15, so the lower band wins where
        // they meet.
        assertEquals(15, battery(20));
        assertEquals(30, battery(80));

        // the engine changes its table (bit 1) and turns animations off (bit 2, arg2 0)
        engineTable(1, 0, 100, 25);
        MessageDispatcher.dispatchMessage(4436, 3, 0);
        // The engine message is handled on the main looper, so the looper must be idled before the
        // new rate is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(25, BNMapController.getInstance().getMapController().maxFps);
        assertFalse(BNMapController.getInstance().animationGlobalSwitch);

        // Stopping clears the cap and stops listening, so a later battery event leaves it at 0
        // instead of reapplying 15.
        control.stop();
        assertEquals(0, BNMapController.getInstance().getMapController().maxFps);
        assertEquals(0, battery(10));
    }

    @Test
    public void modeTwoKeepsSixteenFpsAndAnOffTableCapsNothing() {
        engineTable(1, 0, 100, 10);
        LimitFrameControl control = new LimitFrameControl(2);
        control.start();
        // In mode 2 the cap is 16 even though the table says 10 for level 50.
        assertEquals(16, battery(50));
        control.stop();

        // With the switch at 0 the table is treated as off, so getFps returns 0 for any level.
        engineTable(0, 0, 100, 10);
        FpsRangeTable table = new FpsRangeTable();
        Bundle off = new Bundle();
        // The test fetches the table from the engine into an empty bundle and loads that bundle,
        // as the control would.
        JNINaviManager.sInstance.getConfigParamFromEngine(2, off);
        table.loadConfig(off);
        assertEquals(0, table.getFps(50));
    }
}
