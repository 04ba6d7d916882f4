/*
 * Robolectric tests of the map screen that shows a student's device, opened the way the attendance
 * detail opens it. Before any screen starts, setUp signs in, initialises the Baidu map SDK and
 * routes the RxJava computation scheduler to the TestScheduler field. This keeps the 20 s polling
 * still until a test calls tick, which moves that clock and then idles the main looper so the
 * poll's results reach the views. tearDown walks the screen through its lifecycle and puts the
 * scheduler handler back, so no poll outlives the test.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail.location;

import static com.fennovel.hddteacher.AppDriver.await;
import static com.fennovel.hddteacher.AppDriver.click;
import static com.fennovel.hddteacher.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.TeacherApplication;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.dialog.LoadingDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.main.home.attendance.detail.AttendanceDetailActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * A student's device on the map, opened from the attendance detail's "position", against the school server's
 * stand-in (signed in as 王丽). The 20 s polling runs on a held scheduler, moved by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentLocationJobsTest {

    @Rule
    public final SchoolServerRule server = new SchoolServerRule();
    /**
     * One clock for the whole test, starting at time zero. Every computation-scheduled timer the
     * screen sets up runs on it.
     */
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<StudentLocationActivity> screen;

    @Before
    public void setUp() {
        WaitingDialog.instance = null;
        LoadingDialog.instance = null;
        AppDriver.signIn("13800000001", "abc123");
        // The map SDK must be initialised before the activity inflates its map view.
        TeacherApplication.getInstance().initBaiduMap();
        // The handler is installed before any screen is built, so the polling set up on creation
        // already runs on the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // The null check covers a test that fails before the screen opens. pause, stop and destroy
        // follow the real lifecycle order.
        if (screen != null) screen.pause().stop().destroy();
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /**
     * Goes through the detail screen, so the location screen gets exactly the intent that screen
     * builds. The name wait ensures the student's data has loaded before "position" is tapped. The
     * controller is kept for tearDown.
     */
    private StudentLocationActivity openPosition(String classId, String studentId, String name) throws Exception {
        Intent intent = new Intent().putExtra(Constant.classId, classId).putExtra(Constant.studentId, studentId);
        AttendanceDetailActivity d = Robolectric.buildActivity(AttendanceDetailActivity.class, intent).setup().get();
        await("the student", () -> name.contentEquals(d.tvAttendanceDetailName.getText()));
        click(d.tvAttendanceDetailPosition);
        screen = Robolectric.buildActivity(StudentLocationActivity.class, nextStarted()).setup();
        return screen.get();
    }

    private void tick(long seconds) {
        // Advancing the clock runs every timer due by then on the test thread. Idling the looper
        // then runs the work they posted to the main thread.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void positionShowsTheDeviceOnTheMapAndRefreshAsksForAFreshFix() throws Exception {
        StudentLocationActivity a = openPosition("c1", "st1", "张小明");
        BaiduMap map = a.mvLocationMap.getMap();
        // tick(0) runs what is due at time zero, which is the first poll.
        tick(0);
        await("the device's state", () -> "85%".contentEquals(a.tvLocationBattery.getText()));
        assertEquals("张小明", a.tvLocationName.getText().toString());
        assertEquals("Online", a.tvLocationStatus.getText().toString());
        // In this screen's drawable levels, a battery of 85% gives level 100 and 8% gives level
        // 10. A satellite fix gives level 1.
        assertEquals(100, a.ivLocationBattery.getDrawable().getLevel());
        assertEquals("Satellite", a.tvLocationType.getText().toString());
        assertEquals(1, a.ivLocationType.getDrawable().getLevel());
        assertEquals("北京市东城区东长安街1号", a.tvLocationAddress.getText().toString());
        assertNotNull(a.ivLocationIcon.getDrawable());
        List<Overlay> overlays = map.getOverlays();
        // Two overlays: the accuracy circle with radius 50 first, then the marker at the circle's
        // centre.
        assertEquals(2, overlays.size());
        Circle circle = (Circle) overlays.get(0);
        assertEquals(50, circle.getRadius());
        assertEquals(39.915119, circle.getCenter().latitude, 1e-9);
        assertEquals(circle.getCenter(), ((Marker) overlays.get(1)).getPosition());
        // The first fix centres the map on it at zoom 19.
        assertEquals(19f, map.getMapStatus().zoom, 0f);
        assertEquals(116.403963, map.getMapStatus().target.longitude, 1e-9);

        // Each tap zooms in one step, 19 to 20 to 21. A further tap only shows a toast and leaves
        // the zoom at 21.
        a.ivLocationMax.performClick();
        a.ivLocationMax.performClick();
        assertEquals(21f, map.getMapStatus().zoom, 0f);
        a.ivLocationMax.performClick();
        assertEquals("Already at the largest zoom", ShadowToast.getTextOfLatestToast());
        assertEquals(21f, map.getMapStatus().zoom, 0f);

        tick(20);
        // The next poll adds a new circle object. Keeping the overlay count at 2 shows the old
        // circle and marker were removed, not stacked.
        await("the next poll's circle", () -> map.getOverlays().get(0) != circle);
        assertEquals("the old circle and marker go", 2, map.getOverlays().size());
        assertEquals("a poll keeps the user's zoom", 21f, map.getMapStatus().zoom, 0f);

        // Refresh asks the server for a fresh fix. The loading dialog it shows is gone once the
        // request is answered.
        click(a.tvLocationRefresh);
        await("the fresh fix requested", () -> LoadingDialog.getInstance().dialog == null);
        tick(20);
        // The fix arrives with the next 20 s poll. Unlike an ordinary poll, it re-centres the map
        // and resets the zoom to 19.
        await("the fresh fix re-centred", () -> map.getMapStatus().zoom == 19f);
        long age = System.currentTimeMillis() - DateUtil.parseToMillis("yyyy-MM-dd HH:mm:ss", a.tvLocationTime.getText().toString());
        // The shown time is under a minute old, so the fix was taken after the refresh.
        assertTrue("fix age " + age, age >= 0 && age < 60_000);
        assertEquals(2, map.getOverlays().size());
    }

    @Test
    public void offlineDeviceRefusesAFreshFixAndAStudentWithoutDeviceHasNoPosition() throws Exception {
        StudentLocationActivity a = openPosition("c1", "st2", "李小红");
        tick(0);
        await("the device's state", () -> "8%".contentEquals(a.tvLocationBattery.getText()));
        assertEquals("Offline", a.tvLocationStatus.getText().toString());
        assertEquals(10, a.ivLocationBattery.getDrawable().getLevel());
        assertEquals("Wi-Fi", a.tvLocationType.getText().toString());
        // Opening the screen asks for a fix by itself, and an offline device refuses it with a
        // toast. Resetting the toasts lets the next wait see only the refresh's refusal.
        await("the refusal of the fix asked for at the start", () -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        click(a.tvLocationRefresh);
        await("the refusal", () -> "设备不在线，无法定位".equals(ShadowToast.getTextOfLatestToast()));
        // The refused refresh leaves no loading dialog behind.
        assertNull(LoadingDialog.getInstance().dialog);

        Intent intent = new Intent().putExtra(Constant.classId, "c2").putExtra(Constant.studentId, "st5");
        AttendanceDetailActivity d = Robolectric.buildActivity(AttendanceDetailActivity.class, intent).setup().get();
        await("the student", () -> "陈小龙".contentEquals(d.tvAttendanceDetailName.getText()));
        // st5 in class c2 has no device, so "position" shows a toast and starts no activity.
        click(d.tvAttendanceDetailPosition);
        assertEquals("无法获取到学生信息！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
