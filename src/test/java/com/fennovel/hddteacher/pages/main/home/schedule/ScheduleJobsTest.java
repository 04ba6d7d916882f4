/*
 * Drives ClassScheduleActivity, built with no extras, and waits on its adapter or views because
 * loading runs on RxJava schedulers. Some flows point the API at an unreachable address through a
 * system property and clear ApiManager.instance, then switch back to server.url() to reach the
 * error and retry paths. Others replace the io scheduler with a TestScheduler, which holds
 * requests until triggerActions; the handler is restored in finally so later flows run normally.
 */
package com.fennovel.hddteacher.pages.main.home.schedule;

import static com.fennovel.hddteacher.AppDriver.await;
import static com.fennovel.hddteacher.AppDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.dialog.TipsSingleDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Class schedule against the school server's stand-in; the screen is started as the home tab starts it
 * (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

    /**
     * Every request of the schedule screen goes to this rule's server.
     */
    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    @Before
    public void setUp() {
        // Both dialogs are static singletons; clearing them means the isShowing checks only see
        // this flow's dialogs.
        WaitingDialog.instance = null;
        TipsSingleDialog.instance = null;
    }

    private static ClassScheduleActivity start() {
        return Robolectric.buildActivity(ClassScheduleActivity.class).setup().get();
    }

    /** The texts of a shown row: section, Monday … Sunday. */
    private static String row(ClassScheduleActivity a, int position) throws InterruptedException {
        // Rows appear asynchronously, so this waits until the requested one is attached.
        await("row " + position, () -> a.rvClassScheduleList.getChildCount() > position);
        ViewGroup row = (ViewGroup) a.rvClassScheduleList.getChildAt(position);
        StringBuilder s = new StringBuilder();
        // Cells are joined with '|' and empty days give empty cells. A section with classes only
        // on weekdays therefore ends in "||".
        for (int i = 0; i < row.getChildCount(); i++) s.append(i == 0 ? "" : "|").append(((TextView) row.getChildAt(i)).getText());
        return s.toString();
    }

    private static void choose(ClassScheduleActivity a, int position) throws InterruptedException {
        // The title's right text opens the class chooser, and the row at `position` picks that
        // class.
        click(a.mTitleBar.getRightCtv());
        await("the class chooser", () -> a.classDialog.dialog.isShowing());
        await("its rows", () -> a.classDialog.recyclerView.getChildCount() > position);
        a.classDialog.recyclerView.getChildAt(position).performClick();
    }

    @Test
    public void scheduleOfTheFirstClassThenOfTheChosenOnesAndEmptyWithout() throws Exception {
        // The token from signIn lets the API be called directly before the screen exists.
        String token = AppDriver.signIn("13800000001", "abc123").getToken();
        // 王丽 also takes on 二年级1班, the class without a schedule
        ApiManager.getInstance().getAppReq().updateTeachingClass("1", "updateTeachingClass", token, "c1,c2,c3", "").blockingFirst();
        ClassScheduleActivity a = start();
        // The first taught class loads by default, with four sections.
        await("the four sections of 一年级1班", () -> a.scheduleAdapter.getData().size() == 4);
        assertEquals("一年级1班", a.mTitleBar.getRightCtv().getText().toString());
        assertEquals("第一节|语文|数学|语文|英语|数学||", row(a, 0));
        assertEquals("第四节|音乐|美术|体育|音乐|体育||", row(a, 3));

        choose(a, 1);
        await("the two sections of 一年级2班", () -> a.scheduleAdapter.getData().size() == 2);
        assertEquals("一年级2班", a.mTitleBar.getRightCtv().getText().toString());
        assertEquals("第二节|英语|数学|语文|体育|数学||", row(a, 1));

        choose(a, 2);
        // A class without a schedule leaves the data empty and shows the empty view.
        await("no schedule: the empty view", () -> a.scheduleAdapter.getData().isEmpty() && a.scheduleAdapter.hasEmptyView());
        assertEquals("二年级1班", a.mTitleBar.getRightCtv().getText().toString());
    }

    @Test
    public void teacherWithoutClassesIsTold() throws Exception {
        AppDriver.signIn("13800000003", "ghi789");
        ClassScheduleActivity a = start();
        // A teacher without classes gets the single-button tip, and the list stays shown.
        await("the tip", () -> TipsSingleDialog.getInstance().dialog != null && TipsSingleDialog.getInstance().dialog.isShowing());
        TextView tip = TipsSingleDialog.getInstance().dialog.findViewById(R.id.tv_dialog_generic_single_content);
        assertEquals(a.getString(R.string.all_empty_teach_class), tip.getText().toString());
        assertEquals(true, a.rvClassScheduleList.isShown());
    }

    @Test
    public void anEmptyClassListAtTheFirstLoadShowsTheEmptySchedule() throws Exception {
        AppDriver.signIn("13800000001", "abc123");
        // The TestScheduler is never triggered, so the real class request stays pending and cannot
        // overwrite the list fed in below.
        RxJavaPlugins.setIoSchedulerHandler(io -> new TestScheduler());
        try {
            ClassScheduleActivity a = start();
            // a server may answer with an empty list rather than code 400
            a.onClassListLoaded(new ArrayList<>());
            assertTrue(a.scheduleAdapter.hasEmptyView());
        } finally {
            // Restoring the handler keeps later flows on the normal io scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void chooserTappedAfterAFailedFirstLoadClosesItsWaitingDialog() throws Exception {
        AppDriver.signIn("13800000001", "abc123");
        // Nothing listens on port 1 of the loopback address, so the first load fails. The instance
        // is cleared together with each property change so that later requests use the new
        // address.
        System.setProperty("hddteacher.api.main", "http://127.0.0.1:1");
        ApiManager.instance = null;
        ClassScheduleActivity a = start();
        await("the error page", () -> a.findViewById(R.id.btn_error_retry) != null);

        System.setProperty("hddteacher.api.main", server.url());
        ApiManager.instance = null;
        // Tapping the chooser after the failure loads the classes again, and the waiting dialog it
        // opened must be gone once the schedule arrives.
        click(a.mTitleBar.getRightCtv());
        await("the first class's schedule", () -> a.scheduleAdapter.getData().size() == 4);
        assertNull(WaitingDialog.getInstance().dialog);
    }

    @Test
    public void retryOnTheErrorPageRepeatsTheFailedRequest() throws Exception {
        AppDriver.signIn("13800000001", "abc123");
        System.setProperty("hddteacher.api.main", "http://127.0.0.1:1");
        ApiManager.instance = null;
        TestScheduler held = new TestScheduler();
        // The held scheduler keeps the first request from finishing while the loading page is
        // tapped.
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        ClassScheduleActivity a = start();
        try {
            // a tap on the loading page while the first request is held: nothing failed yet, nothing to repeat
            ((View) a.findViewById(R.id.iv_loading_img).getParent()).performClick();
            // Triggering the actions releases the request, which then fails against the
            // unreachable address.
            held.triggerActions();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The failure arrives after the handler is restored, and the error page replaces the
        // loading page.
        await("the error page", () -> a.findViewById(R.id.btn_error_retry) != null);

        System.setProperty("hddteacher.api.main", server.url());
        ApiManager.instance = null;
        // Retry repeats the failed request, this time against the working server.
        click(a.findViewById(R.id.btn_error_retry));
        await("the schedule after the retry", () -> a.scheduleAdapter.getData().size() == 4);
        assertEquals(true, a.rvClassScheduleList.isShown());
    }
}
