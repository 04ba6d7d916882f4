package com.fennovel.hddteacher.pages.main.mine.teach;

import static com.fennovel.hddteacher.AppDriver.await;
import static com.fennovel.hddteacher.AppDriver.click;
import static com.fennovel.hddteacher.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.ClassBean;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.pages.main.MainActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.singleton.TeacherInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Taught classes, editing the list, class detail, against the school server's stand-in (seed: 王丽 heads
 * c1 一年级1班 and teaches c2 一年级2班; c3 二年级1班 has one student, 周小文; 刘洋 teaches nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class TeachClassJobsTest {

    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    /**
     * Every controller started in a test, ended in tearDown so no screen is left running into the
     * next test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        WaitingDialog.instance = null;
        TeacherInfo.getInstance().setTeacher(null);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c;
    }

    private <T extends Activity> T startNext(Class<T> screen) throws InterruptedException {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next).get();
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Rows appear only after the data loads and the list lays out, so this waits rather than
        // letting getChildAt return null.
        await("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object b : beans) {
            // Both bean kinds reduce to their class name; any other type would throw
            // ClassCastException.
            names.add(b instanceof ClassBean ? ((ClassBean) b).getClassName() : ((TeachClassBean) b).getClassName());
        }
        return names;
    }

    private static boolean checked(RecyclerView list, int position) throws InterruptedException {
        return ((CheckBox) row(list, position).findViewById(R.id.cb_choose_class_check)).isChecked();
    }

    @Test
    public void editingTheTaughtClassesChangesThemEverywhereAndARowShowsTheStudents() throws Exception {
        AppDriver.signIn("13800000001", "abc123");
        MainActivity main = start(MainActivity.class, new Intent()).get();
        await("the teacher", () -> TeacherInfo.getInstance().getTeacher() != null);
        await("the update offer", () -> main.versionUpdateDialog != null);
        main.versionUpdateDialog.dismiss();
        ActivityController<TeachClassActivity> list = start(TeachClassActivity.class, new Intent());
        TeachClassActivity t = list.get();
        // Order matters: the list is compared with the exact sequence.
        await("the taught classes", () -> names(t.classAdapter.getData()).equals(Arrays.asList("一年级1班", "一年级2班")));

        click(t.mTitleBar.getRightCtv());
        EditClassListActivity e = startNext(EditClassListActivity.class);
        await("the school's classes", () -> e.classAdapter.getData().size() == 3);
        RecyclerView rows = e.rvChooseClassList;
        // The edit screen starts with the taught classes checked: the first two on, the third off.
        assertTrue(checked(rows, 0) && checked(rows, 1) && !checked(rows, 2));
        click(row(rows, 2));          // c3 on
        click(row(rows, 1));          // c2 off
        // Clicking the class this teacher heads leaves it checked, so it cannot be removed.
        click(row(rows, 0));          // c1: the head teacher's class stays
        assertTrue(checked(rows, 0) && !checked(rows, 1) && checked(rows, 2));
        click(e.mTitleBar.getRightCtv());
        await("the save", e::isFinishing);
        assertEquals(e.getString(R.string.all_save_success), ShadowToast.getTextOfLatestToast());
        // After saving, the teacher is reloaded with classIds "c1,c3", matching the checks.
        await("the teacher reloaded", () -> "c1,c3".equals(TeacherInfo.getInstance().getTeacher().classIds));

        // Cycles the list screen through stop and restart, as when returning to it, and then
        // expects it to show the new classes.
        list.pause().stop().restart().start().resume();
        await("the new list", () -> names(t.classAdapter.getData()).equals(Arrays.asList("一年级1班", "二年级1班")));
        click(main.rbtnMainMine);
        // Leaving the home tab and coming back makes it show the edited classes too.
        click(main.rbtnMainHome);
        await("the home tab's list", () -> names(main.homeFragment.classAdapter.getData()).equals(Arrays.asList("一年级1班", "二年级1班")));

        // After the edit the second row is the class with id c3, so its detail opens.
        click(row(t.rvTeachClassList, 1));
        ClassDetailActivity d = startNext(ClassDetailActivity.class);
        assertEquals("c3", d.classId);
        await("the students", () -> d.studentAdapter.getData().size() == 1);
        // The heading joins the class name with its student count.
        assertEquals("二年级1班 · 1 students", d.tvStudentsClass.getText().toString());
        assertEquals("周小文", d.studentAdapter.getData().get(0).getStudentName());
    }

    @Test
    public void aTeacherWithoutClassesIsOfferedTheEditScreenWhichWantsAtLeastOneClass() throws Exception {
        AppDriver.signIn("13800000003", "ghi789");
        TeachClassActivity t = start(TeachClassActivity.class, new Intent()).get();
        // With no classes the list's only child is the empty view, whose add button opens the edit
        // screen.
        await("the empty view", () -> t.classAdapter.hasEmptyView() && t.rvTeachClassList.getChildCount() == 1);
        click(t.rvTeachClassList.findViewById(R.id.tv_empty_class_add));

        EditClassListActivity e = startNext(EditClassListActivity.class);
        await("the school's classes", () -> e.classAdapter.getData().size() == 3);
        click(e.mTitleBar.getRightCtv());
        assertEquals(e.getString(R.string.mine_chooser_class_not_empty_list), ShadowToast.getTextOfLatestToast());
        // Saving with nothing checked is refused locally; the absent waiting dialog shows that no
        // request was sent.
        assertNull("no request", WaitingDialog.getInstance().dialog);
    }

    @Test
    public void retryOnTheEditScreensErrorPageRepeatsTheRequest() throws Exception {
        AppDriver.signIn("13800000001", "abc123");
        // Port 1 on the loopback refuses connections, so the first load fails; clearing the
        // instance makes the next request build a new manager with this address.
        System.setProperty("hddteacher.api.main", "http://127.0.0.1:1");
        ApiManager.instance = null;
        EditClassListActivity e = start(EditClassListActivity.class, new Intent()).get();
        await("the error page", () -> e.findViewById(R.id.btn_error_retry) != null);

        System.setProperty("hddteacher.api.main", server.url());
        ApiManager.instance = null;
        // With the real address restored and the manager cleared again, retry must load all three
        // classes and show the list in place of the error page.
        click(e.findViewById(R.id.btn_error_retry));
        await("the classes after the retry", () -> e.classAdapter.getData().size() == 3);
        assertTrue(e.rvChooseClassList.isShown());
    }
}
