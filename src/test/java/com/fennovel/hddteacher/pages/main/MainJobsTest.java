/*
 * Drives MainActivity and its home and mine fragments under Robolectric against the per-test
 * server, after clearing the shared TeacherInfo and signing in through AppDriver. Each test opens
 * the screen with startMain(), which records its controller for tearDown() and waits until the
 * version check has produced the update dialog, so every test begins with that offer present.
 * Screens the app launches are then read back one at a time with nextStarted() and checked by
 * target class and extras.
 */
package com.fennovel.hddteacher.pages.main;

import static com.fennovel.hddteacher.AppDriver.await;
import static com.fennovel.hddteacher.AppDriver.click;
import static com.fennovel.hddteacher.AppDriver.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.main.home.HomeFragment;
import com.fennovel.hddteacher.pages.main.home.attendance.ClassAttendanceActivity;
import com.fennovel.hddteacher.pages.main.home.homework.HomeworkOrNotifyActivity;
import com.fennovel.hddteacher.pages.main.home.homework.assign.AssignActivity;
import com.fennovel.hddteacher.pages.main.home.schedule.ClassScheduleActivity;
import com.fennovel.hddteacher.pages.main.mine.MineFragment;
import com.fennovel.hddteacher.pages.main.mine.about.AboutActivity;
import com.fennovel.hddteacher.pages.main.mine.info.InformationActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.SettingActivity;
import com.fennovel.hddteacher.pages.main.mine.teach.ClassDetailActivity;
import com.fennovel.hddteacher.pages.main.mine.teach.TeachClassActivity;
import com.fennovel.hddteacher.tools.AppUpdateHelper;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.observer.TeacherObservable;
import com.fennovel.hddteacher.tools.singleton.TeacherInfo;
import com.fennovel.hddteacher.tools.utils.DateUtil;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Main shell, teacher info shared, version check and update, home tab, mine tab; signed in
 * as the seeded head teacher 王丽 (classes c1 一年级1班, c2 一年级2班) against the school server's stand-in,
 * which offers version 104 ("1.0.4") to this app (103).
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    /**
     * Every controller startMain() builds, so tearDown() can take each through pause, stop and
     * destroy, including one that a test has recreated.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The teacher singleton outlives a test, so it is cleared before sign-in to keep one
        // test's teacher from showing up in the next.
        TeacherInfo.getInstance().setTeacher(null);
        AppDriver.signIn("13800000001", "abc123");
    }

    @After
    public void tearDown() {
        // the observers and the time receiver are let go of when the screen is destroyed
        for (ActivityController<MainActivity> c : opened) c.pause().stop().destroy();
    }

    private MainActivity startMain() throws InterruptedException {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        MainActivity main = c.get();
        // Waiting for this field means the server's version reply has been handled, and the server
        // answers with a newer version.
        await("the update offer", () -> main.versionUpdateDialog != null);
        return main;
    }

    private static void assertStarted(Class<? extends Activity> screen, Intent intent) {
        // Compares the launched component's class name, so the intent must name its target
        // explicitly.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Null while the view is not there (e.g. the latest dialog is still another one). */
    private static String text(View v) {
        return v == null ? null : ((TextView) v).getText().toString();
    }

    @Test
    public void mainShellSwitchesTabsTogglesTheMenuExplainsAPermissionAndLeavesOnADoubleBack() throws Exception {
        // Asking for a READ_PHONE_STATE rationale makes the start-up explanation dialog appear,
        // which the first assertion counts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        MainActivity main = startMain();
        String explanation = main.getString(R.string.permission_status_read_write_explanation);
        // Exactly one shown dialog must display the explanation; dialogs without that content view
        // map to null and are filtered out.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().map(d -> (View) d.findViewById(R.id.tv_dialog_general_content))
                .filter(v -> v != null && v.isShown() && explanation.equals(text(v))).count());
        assertFalse(main.homeFragment.isHidden());

        click(main.rbtnMainMine);
        assertTrue(main.homeFragment.isHidden());
        assertFalse(main.mineFragment.isHidden());
        click(main.rbtnMainHome);
        assertFalse(main.homeFragment.isHidden());

        // The button opens the menu and makes the mask clickable; choosing an entry closes the
        // menu again.
        click(main.fabMainButton);
        assertEquals(View.VISIBLE, main.clMainMenu.getVisibility());
        assertTrue(main.flMainMask.isClickable());
        click(main.tvMainAssignNotice);
        Intent assign = nextStarted();
        assertStarted(AssignActivity.class, assign);
        // The default of true makes a missing extra fail, so the notice entry must really set it
        // to false.
        assertFalse(assign.getBooleanExtra(Constant.isHomework, true));
        assertEquals(View.GONE, main.clMainMenu.getVisibility());
        click(main.fabMainButton);
        click(main.tvMainAssignHomework);
        // Here the default is false, so the homework entry must set the extra to true.
        assertTrue(nextStarted().getBooleanExtra(Constant.isHomework, false));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first back press only shows the press-again toast and keeps the screen open; the
        // second finishes it.
        assertEquals(main.getString(R.string.all_click_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneHomeTabWhoseRemovedViewHearsNoUpdate() throws Exception {
        MainActivity main = startMain();
        click(main.rbtnMainMine);
        // Recreating while the mine tab shows checks that restored fragments are reused rather
        // than added a second time.
        MainActivity again = opened.get(0).recreate().get();
        assertEquals(1, again.fragmentManager.getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        assertEquals(1, again.fragmentManager.getFragments().stream().filter(f -> f instanceof MineFragment).count());

        HomeFragment home = again.homeFragment;
        MineFragment mine = again.mineFragment;
        // Detaching destroys both fragments' views; the test passes only if the notification sent
        // while they are detached causes no failure.
        again.fragmentManager.beginTransaction().detach(home).detach(mine).commitNow();
        TeacherObservable.getInstance().notifyObservers();
        again.fragmentManager.beginTransaction().attach(home).attach(mine).commitNow();
        TeacherObservable.getInstance().notifyObservers(); // the new views hear it
        assertTrue(text(home.tvHomeWelcomeMessage).length() > 0);
        assertTrue(text(mine.tvMineName).length() > 0);
    }

    @Test
    public void teacherInfoIsLoadedAndSharedWithHomeAndMine() throws Exception {
        MainActivity main = startMain();
        // Teacher details arrive from the server asynchronously, so the check waits for the shared
        // singleton to be filled.
        await("the teacher", () -> TeacherInfo.getInstance().getTeacher() != null);
        assertEquals("王丽", TeacherInfo.getInstance().getTeacher().getTeacherName());
        assertTrue(text(main.homeFragment.tvHomeWelcomeMessage).contains("王丽老师"));

        click(main.rbtnMainMine);
        MineFragment mine = main.mineFragment;
        assertEquals("王丽", text(mine.tvMineName));
        assertEquals("实验小学", text(mine.tvMineSchoolName));
        assertEquals("语文", text(mine.tvMineTeachFirst));
        assertEquals("数学", text(mine.tvMineTeachSecond));
        // Two subjects fill the first two slots, so the third is hidden.
        assertEquals(View.GONE, mine.tvMineTeachThird.getVisibility());
        // The end text counts the seeded teacher's two classes.
        assertEquals("2", text(mine.bbvMineTeachClass.getEndTextView()));
    }

    @Test
    public void updateNowDownloadsTheNewVersionAndOpensTheInstallerOnIt() throws Exception {
        // Creates OkDownload's content provider before the activity, so the download library is
        // set up when the update starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        MainActivity main = startMain();
        // The automatic offer names version 1.0.4 and keeps its later button visible.
        assertEquals("New version 1.0.4", text(main.versionUpdateDialog.findViewById(R.id.tv_app_update_info)));
        assertEquals(View.VISIBLE, main.versionUpdateDialog.findViewById(R.id.tv_app_update_later).getVisibility());

        click(main.versionUpdateDialog.findViewById(R.id.tv_app_update_immediately));
        // The offer closes on the tap; by the time the installer intent is read, the progress
        // dialog shows 100 percent.
        assertFalse(main.versionUpdateDialog.isShowing());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is shared through the app's FileProvider authority with a read grant, so the
        // installer can open it.
        assertEquals("com.fennovel.hddteacher.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(100, main.updateProgressDialog.progressBar.getProgress());
        assertEquals("100%", text(main.updateProgressDialog.percentView));
        // The saved teacher.apk in the app's external downloads folder must match the served file
        // byte for byte.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "teacher.apk");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/teacher-1.0.4.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aFailedDownloadOffersARetryAndGivingUpAForcedUpdateClosesTheApp() throws Exception {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        MainActivity main = startMain();
        main.versionUpdateDialog.dismiss();
        // Replaces the automatic offer with a forced one whose file does not exist on the server,
        // so its later button is hidden and the download fails.
        main.showUpdateDialog(server.url() + "/files/missing.apk", true, true, "2.0.0", "", 200);
        assertEquals(View.GONE, main.versionUpdateDialog.findViewById(R.id.tv_app_update_later).getVisibility());
        click(main.versionUpdateDialog.findViewById(R.id.tv_app_update_immediately));
        // Failure is reported asynchronously, so the test polls the latest dialog for the failure
        // title.
        await("the failure", () -> main.getString(R.string.dialog_update_failed_title).equals(
                text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_general_title))));
        Dialog failed = ShadowDialog.getLatestDialog();

        click(failed.findViewById(R.id.tv_dialog_general_right)); // confirm: once more
        // A second failure opens a new dialog, recognised by being different from the first and
        // having a left button.
        await("the second failure", () -> ShadowDialog.getLatestDialog() != failed
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_general_left) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_general_left)); // cancel
        // Cancelling a forced update finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterPutsThatVersionOffAlsoForTheMineTabButANewerOneIsOffered() throws Exception {
        MainActivity main = startMain();
        click(main.versionUpdateDialog.findViewById(R.id.tv_app_update_later));
        assertFalse(main.versionUpdateDialog.isShowing());
        // Later stores the offered version code, 104, in Hawk.
        assertEquals(104, (int) Hawk.get("versionCode"));

        click(main.rbtnMainMine);
        // The mine tab runs its own check, finds 104 put off, shows the up-to-date toast and opens
        // no dialog.
        await("the mine tab's check", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(main.mineFragment.dialog);
        assertFalse(AppUpdateHelper.isNewVersion(104));
        // Only the put-off code is skipped: 105 still counts as new.
        assertTrue(AppUpdateHelper.isNewVersion(105));
    }

    @Test
    public void homeTabGreetsShowsTheDateListsTheClassesAndOpensItsScreens() throws Exception {
        MainActivity main = startMain();
        HomeFragment home = main.homeFragment;
        await("the classes", () -> home.classAdapter.getItemCount() == 2);
        boolean greeted = false;
        // Any of the seven greetings is accepted, so the test does not depend on the hour it runs.
        for (int greeting : new int[]{R.string.home_greetings_0, R.string.home_greetings_6, R.string.home_greetings_8,
                R.string.home_greetings_12, R.string.home_greetings_14, R.string.home_greetings_18, R.string.home_greetings_21})
            greeted |= main.getString(greeting, "王丽老师").equals(text(home.tvHomeWelcomeMessage));
        assertTrue(text(home.tvHomeWelcomeMessage), greeted);
        // The date line is today's yyyy-MM-dd followed by the weekday from DateUtil.
        assertEquals(DateUtil.formatNow("yyyy-MM-dd") + " " + DateUtil.getWeekDay(DateUtil.now()), text(home.tvHomeDate));

        View firstRow = home.rvHomeClassList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一年级1班", text(firstRow.findViewById(R.id.tv_my_class_class)));
        // The seeded first class shows the head-teacher role and three students.
        assertEquals("Head teacher | 3 students", text(firstRow.findViewById(R.id.tv_my_class_number)));
        firstRow.performClick();
        Intent detail = nextStarted();
        assertStarted(ClassDetailActivity.class, detail);
        assertEquals("一年级1班", detail.getStringExtra(Constant.className));
        // The row click passes both the class name and its id, c1.
        assertEquals("c1", detail.getStringExtra(Constant.classId));

        click(home.tvHomeHomework);
        Intent homework = nextStarted();
        assertStarted(HomeworkOrNotifyActivity.class, homework);
        // Homework and notifications open the same screen, told apart by the isHomework extra.
        assertTrue(homework.getBooleanExtra(Constant.isHomework, false));
        click(home.tvHomeClassNotification);
        assertFalse(nextStarted().getBooleanExtra(Constant.isHomework, true));
        click(home.tvHomeClassSchedule);
        assertStarted(ClassScheduleActivity.class, nextStarted());
        click(home.tvHomeAttendance);
        assertStarted(ClassAttendanceActivity.class, nextStarted());
    }

    @Test
    public void mineTabLoadsTheTeacherChecksTheVersionItselfAndOpensItsRows() throws Exception {
        MainActivity main = startMain();
        // The main screen's offer is dismissed so the mine tab's separate offer can be awaited.
        main.versionUpdateDialog.dismiss();
        click(main.rbtnMainMine);
        MineFragment mine = main.mineFragment;
        await("the mine tab's own update offer", () -> mine.dialog != null && mine.dialog.isShowing());
        assertEquals("王丽", text(mine.tvMineName));
        assertTrue(mine.civMineProfilePhotoFrame.getDrawable() != null); // head teacher's frame
        // Dismissed so the row clicks that follow reach the tab.
        mine.dialog.dismiss();

        click(mine.clMineInfoLayout);
        assertStarted(InformationActivity.class, nextStarted());
        click(mine.bbvMineTeachClass);
        assertStarted(TeachClassActivity.class, nextStarted());
        click(mine.bbvMineAbout);
        assertStarted(AboutActivity.class, nextStarted());
        click(mine.bbvMineSetting);
        assertStarted(SettingActivity.class, nextStarted());
    }
}
