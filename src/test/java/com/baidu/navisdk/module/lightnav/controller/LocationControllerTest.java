/*
 * Checks that the GPS prompt from LocationController offers two ways out. The test shows the
 * dialog through a real Robolectric activity and cancels it, which should close the dialog and
 * leave a toast. It then shows the prompt again and confirms, which should start the location
 * settings screen for a result.
 */
package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.baidu.navisdk.ui.widget.BNDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class LocationControllerTest {

    /**
     * Setting the activity field directly stands in for any wiring, so the controller opens its
     * dialog on this activity.
     */
    @Test
    public void gpsDialogLeadsToTheLocationSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationController controller = new LocationController();
        controller.activity = activity;
        controller.showGpsSettingDialog();
        BNDialog dialog = (BNDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("GPS未开启，是否马上设置？", dialog.message.getText().toString());
        assertEquals("取消", dialog.secondBtn.getText().toString());
        // The second button is the cancel path. Pressing it must both close the dialog and post
        // the toast explaining that navigation needs GPS.
        dialog.secondBtn.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("只有在开启GPS后才可以正常导航，请开启GPS!", ShadowToast.getTextOfLatestToast());

        // The second call reuses the dialog instance instead of creating a new one, so the same
        // object is checked again.
        controller.showGpsSettingDialog();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("设置", dialog.firstBtn.getText().toString());
        dialog.firstBtn.performClick();
        // Confirming must start an activity for a result, not a plain start, so the request code
        // can be checked.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        // 4099 is the request code the controller is expected to pass; a result handler would
        // match on the same value.
        assertEquals(4099, started.requestCode);
    }
}
