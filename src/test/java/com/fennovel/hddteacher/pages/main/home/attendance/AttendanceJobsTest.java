/*
 * Robolectric tests that drive the class attendance screen, the student search and a student's
 * attendance detail against the local server that SchoolServerRule runs, with a teacher signed in
 * before each test. Each test starts an activity with the extras the home tab would pass. It then
 * waits through AppDriver.await for asynchronous loads to reach the adapters, and reads the
 * activities those screens launch through nextStarted. Some tests force network failures by
 * pointing the base-address property at a closed local port and clearing ApiManager.instance.
 * Others hold the RxJava io scheduler on a TestScheduler, so a test picks the moment a request
 * runs. The property and the scheduler handler are always put back before the next request that
 * must succeed.
 */
package com.fennovel.hddteacher.pages.main.home.attendance;

import static com.fennovel.hddteacher.AppDriver.await;
import static com.fennovel.hddteacher.AppDriver.click;
import static com.fennovel.hddteacher.AppDriver.drag;
import static com.fennovel.hddteacher.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.dialog.TipsSingleDialog;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.AttendanceBean;
import com.fennovel.hddteacher.pages.main.home.attendance.detail.AttendanceDetailActivity;
import com.fennovel.hddteacher.pages.main.home.attendance.detail.location.StudentLocationActivity;
import com.fennovel.hddteacher.pages.main.home.attendance.search.SearchActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.view.BarButtonView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Class attendance, student search, a student's attendance detail; against the school server's
 * stand-in, signed in as 王丽 (classes 一年级1班 c1 and 一年级2班 c2). The screens are started as the home tab
 * starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    /**
     * JUnit builds a new test object for each test, so each test gets its own rule. server() lets
     * a test add records and url() gives the address to restore after a failure.
     */
    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    @Before
    public void setUp() {
        // Both dialog singletons are static and would otherwise carry a dialog over from an
        // earlier test's activity. The empty-keyword check in the search test relies on the
        // waiting dialog starting with none.
        WaitingDialog.instance = null;
        TipsSingleDialog.instance = null;
        // Sign-in comes before any screen is built, because setup() starts each screen's first
        // requests at once.
        AppDriver.signIn("13800000001", "abc123");
    }

    /**
     * Extras come in key/value pairs: start(SearchActivity.class, Constant.classId, "c1") puts one
     * string extra, and an odd count fails on extras[i + 1]. setup() runs create, start and
     * resume, so the screen's first loads are already under way when it returns.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Gives each record's hour and minute in adapter order, so a whole page can be compared with
     * one list.
     */
    private static List<String> times(BaseQuickAdapter<AttendanceBean, ?> adapter) {
        List<String> times = new ArrayList<>();
        for (AttendanceBean bean : adapter.getData()) times.add(bean.getHourMinute());
        return times;
    }

    /**
     * Rows are laid out asynchronously, so this waits for at least position + 1 attached children.
     * getChildAt counts attached views only, so it matches an adapter position only while the list
     * sits at its top.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        await("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void attendanceFollowsDayFilterAndClassAndOpensDetailAndSearch() throws Exception {
        ClassAttendanceActivity a = start(ClassAttendanceActivity.class);
        // By default the screen shows the first class, today's tab and only the abnormal records,
        // because the checkbox starts checked.
        await("today's abnormal records of the first class", () -> times(a.attendanceAdapter).size() == 3);
        assertEquals("一年级1班", a.tvClassAttendanceClass.getText().toString());
        assertEquals(Arrays.asList("08:21", "08:30", "14:05"), times(a.attendanceAdapter));

        // The first row, at 08:21, belongs to st2. The detail screen gets both the class and the
        // student id, while the search button passes only the class id.
        click(row(a.rvClassAttendanceList, 0));
        Intent detail = nextStarted();
        assertEquals(AttendanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra(Constant.classId));
        assertEquals("st2", detail.getStringExtra(Constant.studentId));
        click(a.ivClassAttendanceSearch);
        assertEquals("c1", nextStarted().getStringExtra(Constant.classId));

        // Tab 1 is the day before today and tab 2 the day before that. The day tab and the
        // checkbox filter combine, so each change issues a new load.
        a.tlClassAttendanceDay.getTabAt(1).select();
        await("yesterday's", () -> times(a.attendanceAdapter).equals(Arrays.asList("08:12")));
        // Unchecking the box switches the same day to its normal records instead of adding them.
        a.ckbClassAttendanceCheck.setChecked(false);
        await("yesterday's normal ones", () -> times(a.attendanceAdapter).equals(Arrays.asList("07:40", "07:55")));

        click(a.ivClassAttendanceChange);
        await("the class chooser", () -> a.chooseClassDialog.dialog.isShowing());
        // Row 1 of the chooser is the second class. Picking it reloads the list and the class
        // label.
        row(a.chooseClassDialog.recyclerView, 1).performClick();
        await("the other class", () -> times(a.attendanceAdapter).equals(Arrays.asList("07:48")));
        assertEquals("一年级2班", a.tvClassAttendanceClass.getText().toString());

        a.tlClassAttendanceDay.getTabAt(2).select();
        await("the day before", () -> times(a.attendanceAdapter).equals(Arrays.asList("07:35", "07:52")));
        a.ckbClassAttendanceCheck.setChecked(true);
        // With no abnormal record for that day, the adapter ends up empty and has an empty view
        // set, rather than keeping the previous rows.
        await("no abnormal record: the empty view", () -> a.attendanceAdapter.getData().isEmpty() && a.attendanceAdapter.hasEmptyView());
    }

    @Test
    public void pullDownRefreshesAndPullUpAtTheEndLoadsTheNextPages() throws Exception {
        ClassAttendanceActivity a = start(ClassAttendanceActivity.class);
        await("today's abnormal records", () -> times(a.attendanceAdapter).size() == 3);
        // Twenty more of st2's records for today at 09:00 to 09:19 make 23 abnormal records for
        // today: 3 seeded plus 20.
        for (int i = 0; i < 20; i++) server.server().addAttendance("st2", 0, "\u8fdf\u5230", "到校", String.format("09:%02d", i));

        // A downward drag refreshes from page 1. With pages of 20, only 20 of the 23 records come
        // back.
        drag(a.srlClassAttendanceRefresh, 400);
        await("the first page of 20", () -> times(a.attendanceAdapter).size() == 20);
        // Scrolling to the last row puts the list at its end, so the upward drag below counts as a
        // load-more.
        a.rvClassAttendanceList.scrollToPosition(19);
        // a load-more that fails (no network) is asked for again by the next one
        System.setProperty("hddteacher.api.main", "http://127.0.0.1:1");
        // Clearing the instance makes ApiManager be built again, so the changed base address takes
        // effect. Port 1 on the loopback address refuses the connection.
        ApiManager.instance = null;
        drag(a.srlClassAttendanceRefresh, -400);
        // The failed load-more shows exactly one toast and adds no rows.
        await("the failure", () -> ShadowToast.shownToastCount() == 1);
        System.setProperty("hddteacher.api.main", server.url());
        ApiManager.instance = null;
        // The retry asks for page 2 again, not page 3: 20 + 3 = 23 rows.
        drag(a.srlClassAttendanceRefresh, -400);
        await("the second page", () -> times(a.attendanceAdapter).size() == 23);
        a.rvClassAttendanceList.scrollToPosition(22);
        drag(a.srlClassAttendanceRefresh, -400);
        // The end-of-data footer is the refresh layout's last child. It must both carry the text
        // and be shown.
        TextView footer = (TextView) a.srlClassAttendanceRefresh.getChildAt(a.srlClassAttendanceRefresh.getChildCount() - 1);
        await("the end of the data", () -> "No more data".contentEquals(footer.getText()) && footer.isShown());
        // Neither the failed attempt nor the empty third page moved the page number past 2.
        assertEquals(2, a.pageNum);
        assertEquals(23, times(a.attendanceAdapter).size());
    }

    @Test
    public void aLoadMoreAfterAFailedFirstPageShowsItsRows() throws Exception {
        for (int i = 0; i < 20; i++) server.server().addAttendance("st2", 0, "\u8fdf\u5230", "到校", String.format("09:%02d", i));
        // A TestScheduler runs nothing until triggerActions. This lets the class-list request
        // succeed and the first page's request fail at chosen moments.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        ApiManager.instance = null;
        ClassAttendanceActivity a = start(ClassAttendanceActivity.class);
        try {
            // Runs the class-list request against the working server.
            held.triggerActions();
            // the class list came; the first page's request goes out with no network
            System.setProperty("hddteacher.api.main", "http://127.0.0.1:1");
            ApiManager.instance = null;
            // Idling the main looper delivers the class list, which queues the first page's
            // request on the held scheduler. The next triggerActions sends that request to the
            // closed port.
            shadowOf(Looper.getMainLooper()).idle();
            held.triggerActions();
        } finally {
            // Restoring the handler in finally lets later requests run on the real io scheduler
            // even if a step above throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        System.setProperty("hddteacher.api.main", server.url());
        ApiManager.instance = null;
        await("the failure", () -> ShadowToast.shownToastCount() == 1);
        // Page 1 never arrived, so this pull-up loads page 2. Only its 3 rows show (23 records at
        // 20 a page), which proves the load-more still displays rows after a failed first page.
        drag(a.srlClassAttendanceRefresh, -400);
        await("the second page", () -> times(a.attendanceAdapter).size() == 3);
    }

    @Test
    public void retryOnTheErrorPageRepeatsTheFailedRequest() throws Exception {
        // The base address is broken before the screen starts, so its first request fails.
        System.setProperty("hddteacher.api.main", "http://127.0.0.1:1");
        ApiManager.instance = null;
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        ClassAttendanceActivity a = start(ClassAttendanceActivity.class);
        try {
            // a tap on the loading page while the first request is held: nothing failed yet, nothing to repeat
            ((View) a.findViewById(R.id.iv_loading_img).getParent()).performClick();
            // Running the held work lets the failed request reach the screen, which then shows its
            // error page.
            held.triggerActions();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        await("the error page", () -> a.findViewById(R.id.btn_error_retry) != null);

        System.setProperty("hddteacher.api.main", server.url());
        ApiManager.instance = null;
        // With the server reachable again, retry sends the failed request once more. The records
        // appear and the list becomes visible.
        click(a.findViewById(R.id.btn_error_retry));
        await("the records after the retry", () -> times(a.attendanceAdapter).size() == 3);
        assertTrue(a.rvClassAttendanceList.isShown());
    }

    @Test
    public void searchFindsStudentsByPartOfTheNameAndOpensTheDetail() throws Exception {
        SearchActivity s = start(SearchActivity.class, Constant.classId, "c1");
        // An empty keyword sends no request, so no waiting dialog is ever created.
        click(s.tvSearchButton);
        assertNull("no request for an empty keyword", WaitingDialog.getInstance().dialog);

        // Searching by one character matches three students in class c1, since part of a name is
        // enough.
        s.edtSearchInput.setText("小");
        click(s.tvSearchButton);
        await("three students", () -> s.searchAdapter.getData().size() == 3);
        Spanned name = (Spanned) ((BarButtonView) row(s.rvSearchList, 0)).getStartTextView().getText();
        assertEquals("张小明", name.toString());
        // The keyword is highlighted with exactly one colour span, starting at index 1, where the
        // matched character sits in the name.
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, name.getSpanStart(spans[0]));

        click(row(s.rvSearchList, 0));
        Intent detail = nextStarted();
        assertEquals("c1", detail.getStringExtra(Constant.classId));
        assertEquals("st1", detail.getStringExtra(Constant.studentId));

        s.edtSearchInput.setText("赵");
        // The keyboard's search action searches the same way as the button.
        s.edtSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("no match: the empty view", () -> s.searchAdapter.getData().isEmpty() && s.searchAdapter.hasEmptyView());
    }

    @Test
    public void detailShowsThreeDaysDialsTheGuardianAndOpensThePosition() throws Exception {
        // st2's detail screen in class c1, with today's tab selected first.
        AttendanceDetailActivity d = start(AttendanceDetailActivity.class, Constant.classId, "c1", Constant.studentId, "st2");
        await("the student", () -> "李小红".contentEquals(d.tvAttendanceDetailName.getText()));
        assertEquals("一年级1班", d.tvAttendanceDetailClass.getText().toString());
        android.view.ViewGroup.LayoutParams card = d.ivAttendanceDetailBg.getLayoutParams(); // a 375x200 card, screen wide
        // The background card keeps a 375:200 ratio of the screen width. For example, a width of
        // 750 gives a height of round(200 * 750 / 375) = 400.
        assertEquals(Math.round(200f * card.width / 375), card.height);
        assertEquals(Arrays.asList("08:21", "14:05"), times(d.adapter));
        // No await here: switching the day only filters records the screen already holds, so the
        // change applies at once.
        d.tlAttendanceDetailDay.getTabAt(1).select();
        assertEquals(Arrays.asList("07:55"), times(d.adapter));

        click(d.tvAttendanceDetailContact);
        // The right button of the confirm dialog dials the guardian. ACTION_DIAL opens the dialer
        // and does not place the call itself.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_general_right));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        // The location screen is told which device to show by its IMEI.
        click(d.tvAttendanceDetailPosition);
        Intent position = nextStarted();
        assertEquals(StudentLocationActivity.class.getName(), position.getComponent().getClassName());
        assertEquals("860000000000002", position.getStringExtra(Constant.imei));

        AttendanceDetailActivity noPhone = start(AttendanceDetailActivity.class, Constant.classId, "c1", Constant.studentId, "st3");
        await("the student", () -> "王小刚".contentEquals(noPhone.tvAttendanceDetailName.getText()));
        // st3 has no guardian number, so a toast appears instead of the confirm dialog.
        click(noPhone.tvAttendanceDetailContact);
        assertEquals("家长号码为空！", ShadowToast.getTextOfLatestToast());
    }
}
