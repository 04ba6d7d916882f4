/*
 * Checks that RoutePushInfo.fromBundle reads the push type and update source from the engine's int
 * keys. When there is no "moreQuickRoute" string, the content comes back as an empty string rather
 * than null.
 */
package com.baidu.navisdk.module.lightnav.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class RoutePushInfoTest {

    @Test
    public void pushIsReadFromTheEngineBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("enPushType", 2);
        bundle.putInt("enUpdateRouteSource", 5);
        RoutePushInfo info = RoutePushInfo.fromBundle(bundle);
        assertEquals(2, info.getNewRoutePushType());
        assertEquals(5, info.getUpdateRouteSourceType());
        // With no "moreQuickRoute" key, getContent gives "" rather than null, so callers can use
        // it without a null check.
        assertEquals("", info.getContent());

        // The same bundle is parsed again after the string is added, so only the content differs
        // between the two reads.
        bundle.putString("moreQuickRoute", "新路线快10分钟");
        assertEquals("新路线快10分钟", RoutePushInfo.fromBundle(bundle).getContent());
    }
}
