/*
 * Robolectric tests for a trip recorder, a common-message dispatcher and a compass angle smoother.
 * The recording tests start a record on TrackRecordManager, feed location fixes through
 * GeoLocateManager and read the stored track back from JNITrajectoryControl.sInstance. They idle
 * the main looper before each read, so that work posted there has run. The other two tests drive
 * CommuteMessageDispatcher's single callback slot and a fresh AngleSmoother directly.
 */
package com.baidu.navisdk.adapter.impl.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.baidu.navisdk.adapter.impl.base.mapsensor.AngleSmoother;
import com.baidu.navisdk.jni.nativeif.JNITrajectoryControl;
import com.baidu.navisdk.model.datastruct.LocationData;
import com.baidu.navisdk.util.logic.GeoLocateManager;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class TrackRecordManagerTest {

    /**
     * Builds a fix with only longitude and latitude set; all other fields keep their LocationData
     * defaults.
     */
    private static LocationData fix(double longitude, double latitude) {
        LocationData location = new LocationData();
        location.longitude = longitude;
        location.latitude = latitude;
        return location;
    }

    private static JNITrajectoryControl.Track track(String id) {
        // Running the queued main-looper tasks first lets anything posted during the test reach
        // the track before it is looked up by id.
        shadowOf(getMainLooper()).idle();
        return JNITrajectoryControl.sInstance.tracks.get(id);
    }

    @Test
    public void tripRecordsItsFixesAndNamesItsEnds() {
        TrackRecordManager manager = TrackRecordManager.getInstance();
        manager.startRecord("我的位置", "公司", 1, true, true);
        // The track id is taken right after startRecord, so each test reads the track it started
        // itself.
        String id = manager.getCurrentTrackId();
        GeoLocateManager.getInstance().updateLocation(fix(116.4, 39.9));
        GeoLocateManager.getInstance().updateLocation(fix(116.41, 39.91));
        // The first fix becomes startPoint and the latest one becomes endPoint; the strings show
        // degrees times one million, e.g. 116.4 as 116400000.
        assertEquals("GeoPoint[116400000,39900000]", manager.startPoint.toString());
        assertEquals("GeoPoint[116410000,39910000]", manager.endPoint.toString());

        assertEquals(0, manager.endRecord("公司"));
        // endRecord returns 0, and this fix comes after it, so it must not be recorded: the track
        // keeps two points, not three.
        GeoLocateManager.getInstance().updateLocation(fix(116.42, 39.92));
        JNITrajectoryControl.Track track = track(id);
        assertEquals(2, track.points.size());
        // the search knows no name at either end
        assertEquals("未知路", track.startName);
        assertEquals("未知路", track.endName);
        // Once the record has ended and the looper has idled, no start or end name lookup may be
        // left pending.
        assertTrue(manager.startNameHandlers.isEmpty() && manager.endNameHandlers.isEmpty());
    }

    @Test
    public void onlyPlaceholderStartNamesAreLookedUp() {
        TrackRecordManager manager = TrackRecordManager.getInstance();
        // The start is given a real name here, and requestStartName is then called by hand for the
        // same point and track.
        manager.startRecord("天安门", "", 1, false, false);
        String id = manager.getCurrentTrackId();
        GeoPoint point = fix(116.4, 39.9).toGeoPoint();
        // A name passed in like this is kept as the start name unchanged.
        manager.requestStartName(point, "天安门", id);
        assertEquals("天安门", track(id).startName);
        // Passing "地图上的点" instead replaces the start name with "未知路", the same result the first
        // test gets for both ends.
        manager.requestStartName(point, "地图上的点", id);
        assertEquals("未知路", track(id).startName);
    }

    @Test
    public void commonMessagesGoToTheLatestCallback() {
        List<Integer> got = new ArrayList<>();
        CommonMessageDispatcher.INSTANCE.setCallback((what, arg1, arg2, data) -> got.add(-1));
        // setCallback replaces the callback rather than adding one, so the first lambda must never
        // run.
        CommonMessageDispatcher.INSTANCE.setCallback((what, arg1, arg2, data) -> got.add(what + arg1 + arg2));
        CommonMessageDispatcher.INSTANCE.dispatchCommonMessage(100, 2, 3, null);
        // After clearing with null, the second dispatch reaches nobody, so the list holds only 100
        // + 2 + 3 = 105 from the first dispatch.
        CommonMessageDispatcher.INSTANCE.setCallback(null);
        CommonMessageDispatcher.INSTANCE.dispatchCommonMessage(100, 2, 3, null);
        assertEquals(Collections.singletonList(105), got);
    }

    @Test
    public void compassAnglesAreSmoothed() {
        AngleSmoother smoother = new AngleSmoother();
        // A fresh smoother starts from 0, so an input of 10 gives the midpoint 5.
        assertEquals(5f, smoother.smooth(10), 0);    // a gap over 2 degrees: halfway
        assertEquals(5f, smoother.smooth(6), 0);     // within 2 degrees: kept
        assertEquals(350f, smoother.smooth(350), 0); // across the wrap: jumps
        // From 350, input 340 is 10 degrees away, so the result moves halfway, to 345.
        assertEquals(345f, smoother.smooth(340), 0);
    }
}
