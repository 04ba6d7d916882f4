/*
 * Robolectric tests of the homework and notice list, the notice detail with its photo preview, the
 * photo grid and the read/unread recipient screen, against SchoolServerRule's server with a
 * teacher signed in. The api helper changes the server's data underneath an open screen, the way
 * another client would. Tests then wait on adapter data and read launched intents through
 * nextStarted. TimeHeadItemHelper and ImageListLayout are also exercised directly, away from any
 * screen.
 */
package com.fennovel.hddteacher.pages.main.home.homework;

import static com.fennovel.hddteacher.AppDriver.await;
import static com.fennovel.hddteacher.AppDriver.click;
import static com.fennovel.hddteacher.AppDriver.drag;
import static com.fennovel.hddteacher.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.adapter.decoration.TimeHeadItemHelper;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.pages.entity.NoticeStudentBean;
import com.fennovel.hddteacher.pages.main.home.homework.detail.DetailActivity;
import com.fennovel.hddteacher.pages.main.home.homework.detail.PhotosPreviewActivity;
import com.fennovel.hddteacher.pages.main.home.homework.read.ReadOrUnreadActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.DateUtil;
import com.fennovel.hddteacher.view.ImageListLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Homework / notice list, detail and photo preview, read and unread recipients; against the
 * school server's stand-in, signed in as 王丽 (homework 1 "语文作业": st1 read, st2/st3 not; notice 2 with two
 * photos, all read).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    @Before
    public void setUp() {
        WaitingDialog.instance = null;
        AppDriver.signIn("13800000001", "abc123");
    }

    /** A request to the stand-in as the students' side or another device sends it. */
    private void api(String query) throws Exception {
        // The token is the one sign-in stored in Hawk, and query is appended after it as further
        // parameters. Reading the whole body makes the server finish handling the request before
        // the test goes on, and try-with-resources closes the stream.
        try (InputStream in = new URL(server.url() + "/api?token=" + Hawk.get("token") + "&" + query).openStream()) {
            in.readAllBytes();
        }
    }

    private static HomeworkOrNotifyActivity list(boolean homework) {
        // true lists homework, false lists notices.
        Intent intent = new Intent().putExtra(Constant.isHomework, homework);
        return Robolectric.buildActivity(HomeworkOrNotifyActivity.class, intent).setup().get();
    }

    private static List<String> titles(HomeworkOrNotifyActivity a) {
        List<String> titles = new ArrayList<>();
        for (HomeworkNoticeBean bean : a.adapter.getData()) titles.add(bean.getTitle());
        return titles;
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        await("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    @Test
    public void homeworkListPagesNewestFirstUnderDateHeadsAndDeletes() throws Exception {
        // Ten new homework items join the one already seeded, 11 in all. With 10 per page, the
        // second page holds only the oldest one.
        for (int i = 1; i <= 10; i++) api("method=addHomeworkNotice&type=homework&title=H" + i + "&content=c&classId=c1&studentIds=st1");
        HomeworkOrNotifyActivity a = list(true);
        await("the first page", () -> titles(a).size() == 10);
        assertEquals("H10", titles(a).get(0));
        // A head for today shows the time alone: substring(11) drops the "yyyy-MM-dd " prefix, 11
        // characters long.
        assertEquals(a.adapter.getItem(0).getCreateTime().substring(11), a.getTitle(0)); // today: the time alone

        a.rvHomeworkOrNotifyList.scrollToPosition(9);
        drag(a.srlHomeworkOrNotifyRefresh, -400);
        await("the second page", () -> titles(a).size() == 11);
        assertEquals("语文作业", titles(a).get(10));
        a.rvHomeworkOrNotifyList.scrollToPosition(10);
        drag(a.srlHomeworkOrNotifyRefresh, -400);
        // The third pull-up finds nothing, and the page index stays 2.
        await("no third page", () -> a.pageIndex == 2);
        a.rvHomeworkOrNotifyList.scrollToPosition(0);
        // Idling lets the rows rebind at the top before row 0 is read by its child index.
        shadowOf(Looper.getMainLooper()).idle();

        // The read count opens the recipient screen for that item's id.
        click(row(a.rvHomeworkOrNotifyList, 0).findViewById(R.id.tv_notice_read));
        Intent read = nextStarted();
        assertEquals(ReadOrUnreadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(a.adapter.getItem(0).getId(), read.getStringExtra(Constant.noticeId));

        click(row(a.rvHomeworkOrNotifyList, 0).findViewById(R.id.iv_notice_del));
        // The right button confirms the delete. The list reloads without the item and shows a
        // toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_general_right));
        await("the list without H10", () -> titles(a).size() == 10 && titles(a).get(0).equals("H9"));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());

        // The item is deleted on the server behind the screen's back. The next delete from the
        // screen gets the server's refusal as a toast, and no waiting dialog is left open.
        api("method=deleteHomeworkNotice&noticeId=" + a.adapter.getItem(0).getId()); // gone elsewhere meanwhile
        click(row(a.rvHomeworkOrNotifyList, 0).findViewById(R.id.iv_notice_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_general_right));
        await("the refusal", () -> "通知不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, WaitingDialog.getInstance().dialog);

        HomeworkNoticeBean[] days = new HomeworkNoticeBean[4];
        String[] times = {DateUtil.formatNow("yyyy-MM-dd") + " 08:05", DateUtil.formatAfterDays("yyyy-MM-dd", -1) + " 09:10",
                DateUtil.formatAfterDays("yyyy-MM-dd", -2) + " 10:15", "2020-01-02 11:20"};
        // Four creation times: today, one day ago, two days ago and an older date. Only createTime
        // is set.
        for (int i = 0; i < 4; i++) (days[i] = new HomeworkNoticeBean()).createTime = times[i];
        TimeHeadItemHelper heads = new TimeHeadItemHelper(a);
        heads.setData(Arrays.asList(days));
        // Today shows the time alone, the next two days get a word before the time, and anything
        // older keeps the full stamp.
        assertEquals(Arrays.asList("08:05", "Yesterday 09:10", "Day before 10:15", "2020-01-02 11:20"),
                Arrays.asList(heads.getTitle(0), heads.getTitle(1), heads.getTitle(2), heads.getTitle(3)));
    }

    @Test
    public void noticeListHoldsNoticesOnlyAndOpensTheDetail() throws Exception {
        HomeworkOrNotifyActivity a = list(false);
        await("the notices", () -> titles(a).equals(Arrays.asList("家长会通知")));
        assertEquals("Class notices", a.mTitleBar.getTitleCtv().getText().toString());
        click(row(a.rvHomeworkOrNotifyList, 0));
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getBooleanExtra(Constant.isHomework, true));
        assertEquals("2", detail.getStringExtra(Constant.noticeId));

        // This teacher has homework but no notice. The server answers 400, and the screen treats
        // that as an empty list with its empty view, not as an error.
        AppDriver.signIn("13800000002", "def456"); // 张强 has homework but no notice: the server's 400
        HomeworkOrNotifyActivity none = list(false);
        await("the empty view", () -> none.adapter.hasEmptyView());
        assertTrue(none.adapter.getData().isEmpty());
    }

    @Test
    public void detailShowsTheNoticeAndATappedPhotoOpensThePreviewThere() throws Exception {
        Intent intent = new Intent().putExtra(Constant.isHomework, false).putExtra(Constant.noticeId, "2");
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        await("the notice", () -> "家长会通知".contentEquals(d.tvDetailTitle.getText()));
        assertEquals("Notice detail", d.mTitleBar.getTitleCtv().getText().toString());
        assertEquals(Arrays.asList("语文", "王丽", "To: 一年级1班", "本周五下午三点在一年级1班教室召开家长会。"),
                Arrays.asList(d.tvDetailTeach.getText().toString(), d.tvDetailPublisher.getText().toString(),
                        d.tvDetailClass.getText().toString(), d.tvDetailContent.getText().toString()));
        // One child view for each of the notice's two photos.
        assertEquals(2, d.illDetailList.getChildCount());

        // Tapping the second photo passes all photo URLs, and the preview opens on index 1 with
        // the indicator matching it.
        click(d.illDetailList.getChildAt(1));
        Intent preview = nextStarted();
        assertEquals(2, preview.getStringArrayListExtra(Constant.preview).size());
        PhotosPreviewActivity p = Robolectric.buildActivity(PhotosPreviewActivity.class, preview).setup().get();
        assertEquals(1, p.vpPreviewImage.getCurrentItem());
        assertEquals(1, p.ciPreviewIndicator.currentPosition);
        // A tap on a preview page closes the preview.
        click(p.vpPreviewImage.getChildAt(0));
        assertTrue(p.isFinishing());
    }

    private static int resId(View tile) {
        android.graphics.drawable.Drawable d = ((ImageView) tile).getDrawable();
        // The resource the drawable was built from, or 0 without a drawable. This tells the
        // loading placeholder from the failure icon.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void photoGridFitsItsColumnsShowsFailedPhotosAndARebindKeepsOnlyTheNewPhotosRatio() throws Exception {
        ImageListLayout grid = new ImageListLayout(RuntimeEnvironment.getApplication());
        // Five files that do not exist. Every tile shows the loading placeholder until its load
        // fails.
        grid.setImageUrls(Collections.nCopies(5, server.url() + "/files/none.png"));
        assertEquals(R.drawable.icon_photoloading, resId(grid.getChildAt(0)));
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        int tile = grid.childWidth, gap = (int) grid.spacing; // nothing loaded yet: square tiles, three columns, two rows
        // With no photo loaded the tiles are square, so 5 tiles fill 3 columns and 2 rows. For
        // example, a 300 tile and a 10 gap give 920 by 610.
        assertEquals(Arrays.asList(3 * tile + 2 * gap, 2 * tile + gap), Arrays.asList(grid.getMeasuredWidth(), grid.getMeasuredHeight()));
        await("the failed photos", () -> resId(grid.getChildAt(4)) == R.drawable.icon_photolose);

        List<String> wide = Arrays.asList(server.url() + "/files/homework.png"); // 160 x 120
        grid.setImageUrls(wide);
        // A single loaded photo sets aspectRatio, which stays 0 until then.
        await("the photo", () -> grid.aspectRatio != 0);
        grid.setImageUrls(Arrays.asList(server.url() + "/files/student.png", server.url() + "/files/teacher.png"));
        // Binding again before the two photos load must stop their late results from replacing the
        // ratio. After a second's wait it is still 160 / 120 ≈ 1.333.
        grid.setImageUrls(wide); // rebound at once: the two photos still loading are not wanted any more
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(160f / 120, grid.aspectRatio, 0.001);
    }

    private static List<String> names(ReadOrUnreadActivity a) {
        List<String> names = new ArrayList<>();
        for (NoticeStudentBean bean : a.adapter.getData()) names.add(bean.getStudentName());
        return names;
    }

    @Test
    public void readScreenListsUnreadAndReadStudents() throws Exception {
        Intent intent = new Intent().putExtra(Constant.noticeId, "1");
        ReadOrUnreadActivity r = Robolectric.buildActivity(ReadOrUnreadActivity.class, intent).setup().get();
        // Both tab titles carry their counts, and the unread students are listed first.
        await("both counts", () -> "Read (1)".contentEquals(r.readTab.getText()));
        await("the unread students", () -> names(r).equals(Arrays.asList("李小红", "王小刚")));
        assertEquals("Unread (2)", r.unreadTab.getText().toString());

        // st2 reads the homework on the server. Each tab change reloads, so the read list grows to
        // two, the unread list shrinks to one and its count follows.
        api("method=readHomeworkNotice&noticeId=1&studentId=st2"); // 李小红 opens it
        r.readTab.select();
        await("the read students", () -> names(r).equals(Arrays.asList("张小明", "李小红")));
        r.unreadTab.select();
        await("one unread left", () -> names(r).equals(Arrays.asList("王小刚")));
        assertEquals("Unread (1)", r.unreadTab.getText().toString());

        ReadOrUnreadActivity allRead = Robolectric.buildActivity(ReadOrUnreadActivity.class,
                new Intent().putExtra(Constant.noticeId, "2")).setup().get();
        // Everyone has read notice 2, so the unread request gets a 400. unreadList is then set to
        // an empty list and the list view stays hidden.
        await("nobody unread: the server's 400, the empty page", () -> allRead.unreadList != null);
        assertTrue(allRead.unreadList.isEmpty());
        assertFalse(allRead.rvReadOrUnreadList.isShown());
    }
}
