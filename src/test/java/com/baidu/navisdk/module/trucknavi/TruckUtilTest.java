/*
 * Checks TruckUtil's distance formatting, its two permission dialogs and the truck height panels.
 * The formatter divides by 1000 and keeps one decimal, rounding half up and dropping a trailing
 * zero. The dialogs are built on a live Activity, and each one's second button starts the matching
 * settings screen. The height edit panel offers heights in half steps, warns in red above a limit
 * and reports the picked height multiplied by 1000.
 */
package com.baidu.navisdk.module.trucknavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.module.trucknavi.view.support.module.tempheight.TruckTempHeightEditPanel;
import com.baidu.navisdk.module.trucknavi.view.widgets.TruckCenterViewTruckHeightPanel;
import com.baidu.navisdk.ui.widget.BNDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class TruckUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextProvider.getInstance().context = app;
    }

    @Test
    public void distancesAreShownInTenthsWithoutTrailingZeros() {
        // 1250 / 1000 = 1.25 rounds up to "1.3", 1234 gives 1.234 and "1.2", and 2000 gives "2"
        // without ".0". roundDistance rounds the same way but returns a number, so 4460 gives 4.5.
        assertEquals("1.3", TruckUtil.formatDistance(1250));
        assertEquals("1.2", TruckUtil.formatDistance(1234));
        assertEquals("2", TruckUtil.formatDistance(2000));
        assertEquals("0", TruckUtil.formatDistance(0));
        assertEquals(4.5f, TruckUtil.roundDistance(4460), 0);
    }

    @Test
    public void permissionDialogsOpenTheirSettings() {
        // A set-up Activity gives the dialogs a window to show in and something to start settings
        // screens from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BNDialog overlay = TruckUtil.showOverlayPermissionDialog(activity);
        assertEquals(app.getString(R.string.nsdk_string_rg_float_dialog_description), overlay.message.getText().toString());
        // The click dismisses the dialog and starts the overlay settings screen through the
        // application, so the intent is read from the application's shadow.
        overlay.secondBtn.performClick();
        assertFalse(overlay.isShowing());
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());

        TruckUtil.showWriteSettingDialog(activity).secondBtn.performClick();
        // The write-settings screen goes through the activity for a result instead, with request
        // code 4101.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4101, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());

        activity.finish();
        // Once the activity is finishing, no dialog is created and null comes back.
        assertNull(TruckUtil.showWriteSettingDialog(activity));
    }

    @Test
    public void heightPanelsShowAndPickHeights() {
        TruckCenterViewTruckHeightPanel center = new TruckCenterViewTruckHeightPanel(app);
        center.setHeight(4500);
        assertEquals("4.5", ((TextView) center.findViewById(R.id.tv_height_value)).getText().toString());

        TruckTempHeightEditPanel panel = new TruckTempHeightEditPanel(app, null);
        // The picker's indices map to these labels, so index 3 is "4.5".
        assertEquals(Arrays.asList("3", "3.5", "4", "4.5", "5"), Arrays.asList(panel.heightPicker.getDisplayedValues()));
        final List<Integer> confirmed = new ArrayList<>();
        panel.setClickCallBack(new TruckTempHeightEditPanel.ClickCallBack() {
            public void onCancel() {
            }

            public void onConfirm(int height) {
                confirmed.add(height);
            }
        });
        // Moving to index 3 switches the description to the over-height warning in red. Confirming
        // then reports 4.5 as 4500.
        shadowOf(panel.heightPicker).getOnValueChangeListener().onValueChange(panel.heightPicker, 0, 3);
        assertEquals(app.getString(R.string.truck_edit_temp_height_describe_exceed_height), panel.describe.getText().toString());
        assertEquals(app.getColor(R.color.nsdk_truck_edit_temp_height_describe_text_red), panel.describe.getCurrentTextColor());
        panel.confirmButton.performClick();
        panel.confirmButton.performClick(); // a fast second tap is ignored
        assertEquals(Arrays.asList(4500), confirmed);

        // Going back to index 1 ("3.5") restores the normal description.
        shadowOf(panel.heightPicker).getOnValueChangeListener().onValueChange(panel.heightPicker, 3, 1);
        assertEquals(app.getString(R.string.truck_edit_temp_height_describe), panel.describe.getText().toString());
    }
}
