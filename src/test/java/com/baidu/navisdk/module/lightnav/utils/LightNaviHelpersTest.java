/*
 * Covers two lightnav singletons. The dialog helper shows a progress dialog on an activity and, on
 * dismiss, closes it and drops its reference. The page jump helper forwards jumps to its listener
 * only while one is set.
 */
package com.baidu.navisdk.module.lightnav.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class LightNaviHelpersTest {

    @Test
    public void shareProgressShowsUntilDismissed() {
        // Clearing the static instance makes getInstance build a helper bound to this test's fresh
        // activity, not one left from another test.
        LightNaviDialogHelper.sInstance = null;
        LightNaviDialogHelper helper = LightNaviDialogHelper.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        BNCommonProgressDialog dialog = helper.showDialog();
        assertTrue(dialog.isShowing());
        helper.dismissDialog();
        assertFalse(dialog.isShowing());
        // After dismissing, the helper must drop its reference as well as close the dialog, so the
        // next showDialog creates a new one.
        assertNull(helper.progressDialog);
    }

    @Test
    public void pageJumpsGoToTheListener() {
        List<Integer> jumps = new ArrayList<>();
        LightNaviPageJumpHelper pages = LightNaviPageJumpHelper.getInstance();
        pages.listener = (type, bundle) -> jumps.add(type);
        pages.jumpPage(4, new Bundle());
        // With no listener, jumpPage(5, null) must be ignored rather than fail, so only the jump
        // of type 4 is recorded.
        pages.listener = null;
        pages.jumpPage(5, null);
        assertEquals(1, jumps.size());
        assertEquals(4, (int) jumps.get(0));
    }
}
