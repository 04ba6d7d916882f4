/*
 * Drives the assign screens in Robolectric. Each flow builds an activity and follows the intent it
 * starts for a result with opened(), which builds the target screen from that same intent. The
 * target is then operated and its result is handed back with returnTo(). Clicks are followed by
 * idling the main looper so that posted work runs before assertions. Every step shares the server
 * from SchoolServerRule and the session from setUp, and newest() reads back what a post stored.
 * The recipient and upload adapters are also exercised directly, and the camera and album
 * permission paths are driven by granting or denying permissions on the shadow application.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign;

import static com.fennovel.hddteacher.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.adapter.ExpandableAdapter;
import com.fennovel.hddteacher.pages.adapter.UploadPhotoRecyclerAdapter;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.ClassListBean;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.pages.entity.multiple.Folder;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.pages.main.home.homework.HomeworkOrNotifyActivity;
import com.fennovel.hddteacher.pages.main.home.homework.assign.receiver.PublisherActivity;
import com.fennovel.hddteacher.pages.multiple.MultiSelectImageActivity;
import com.fennovel.hddteacher.pages.multiple.preview.PreviewActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Assign homework / publish a notice, choose the recipients, pick pictures by folder with a
 * preview; against the school server's stand-in as 王丽 (一年级1班: 张小明 李小红 王小刚; 一年级2班: 赵小燕 陈小龙),
 * with pictures in the device's media store, and the system camera answered by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignJobsTest {

    /**
     * setUp grants all three, so every flow starts with full permission; only the flows that deny
     * some of them reach the refusal dialogs.
     */
    private static final String[] STORAGE_AND_CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Posts from the assign screen land on this rule's server, and newest() reads them back from
     * it.
     */
    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    @Before
    public void setUp() {
        // WaitingDialog keeps a static instance, so each flow starts without a dialog left over
        // from an earlier flow's activities.
        WaitingDialog.instance = null;
        // The account signs in before any activity is built, so the screens' class lists and posts
        // run under this session.
        AppDriver.signIn("13800000001", "abc123");
        // This prepares the media store that addPicture fills and that the album screen scans.
        AppDriver.mediaStore();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE_AND_CAMERA);
    }

    /**
     * The isHomework flag picks the screen's mode: true shows the homework title and false the
     * class-notice title, as the flows assert; setup() takes the activity through create, start
     * and resume.
     */
    private static AssignActivity assign(boolean homework) {
        return Robolectric.buildActivity(AssignActivity.class, new Intent().putExtra(Constant.isHomework, homework)).setup().get();
    }

    /** The screen the last step started for a result, started as Android would. */
    private static <T extends Activity> T opened(Activity from, Class<T> type, int requestCode) {
        // getNextStartedActivityForResult takes the oldest queued start, so successive calls
        // return starts in order. The request codes used here are 1 for the camera, 2 for the
        // album, 3 for recipients and 4 for the preview.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        // The target is built from the started intent itself, so extras chosen by the caller, such
        // as the max count or an earlier choice, reach it unchanged.
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnTo(Activity to, Activity from) {
        // The screen must have called finish(); a screen that is still open would not have
        // delivered its result.
        assertTrue(from.isFinishing());
        // from.getIntent() is the intent the target was started with, which lets the shadow find
        // the matching request code. The result code and data are then passed to the caller's
        // onActivityResult.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idling runs anything the result handler posted, such as adapter refreshes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list, or a view in it. */
    private static View row(RecyclerView list, int position, int id) throws InterruptedException {
        // getChildAt counts attached views, so waiting for more than `position` children ensures
        // the row exists. For example, position 1 waits for two rows. The index matches the
        // adapter position only while the list is unscrolled.
        await("row " + position, () -> list.getChildCount() > position);
        View row = list.getChildAt(position);
        // An id of 0 stands for the whole row, which is used to tap folder rows and to open the
        // preview.
        return id == 0 ? row : row.findViewById(id);
    }

    private static void tap(RecyclerView list, int position, int id) throws InterruptedException {
        row(list, position, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks album or camera in the dialog the upload list's camera tile opens. */
    private static void addPhoto(AssignActivity a, int source) throws InterruptedException {
        // The camera tile is the last item of the upload adapter, so getItemCount() - 1 addresses
        // it. Tapping its image opens the picture-source dialog.
        AppDriver.click(row(a.rvAssignUpload, a.uploadAdapter.getItemCount() - 1, R.id.iv_upload_photo_img));
        // `source` is the view id of the album or camera entry in that latest dialog.
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_general_content));
    }

    private static HomeworkNoticeBean newest(boolean homework) throws InterruptedException {
        // A fresh list screen with the same isHomework flag loads from the server what was just
        // posted. Item 0 is read as the newest entry.
        HomeworkOrNotifyActivity list = Robolectric.buildActivity(HomeworkOrNotifyActivity.class,
                new Intent().putExtra(Constant.isHomework, homework)).setup().get();
        await("the list", () -> !list.adapter.getData().isEmpty());
        return list.adapter.getData().get(0);
    }

    private static void post(AssignActivity a, String toast) throws InterruptedException {
        // The title bar's right text acts as the post button. Both validation refusals and the
        // server's outcome come back as toasts.
        a.mTitleBar.getRightCtv().performClick();
        // Only the latest toast is compared, so the await ends on the exact message expected.
        await(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noticeWithAClassAndPhotosFromAlbumAndCameraReachesTheServer() throws Exception {
        // Both pictures go into one folder; album rows 0 and 1 are tapped below and come back as
        // hill then beach.
        AppDriver.addPicture("Pictures/Trip", "beach.png");
        AppDriver.addPicture("Pictures/Trip", "hill.png");
        AssignActivity a = assign(false);
        assertEquals("Publish a class notice", a.mTitleBar.getTitleCtv().getText().toString());
        assertEquals("Notice title", text(a.tvAssignTitle));

        // The recipients row starts PublisherActivity with request code 3.
        a.bbvAssignClass.performClick();
        PublisherActivity p = opened(a, PublisherActivity.class, 3);
        // Classes load asynchronously; this account teaches two.
        await("the classes", () -> p.adapter.getGroupCount() == 2);
        // The first class header's check selects all of its students, which shows as "All of" plus
        // the class name.
        p.elvPublisherList.getChildAt(0).findViewById(R.id.iv_group_class_check).performClick();
        p.mTitleBar.getRightCtv().performClick();
        returnTo(a, p);
        assertEquals("All of 一年级1班", text(a.bbvAssignClass.getEndTextView()));

        a.edtAssignTitle.setText("秋游通知");
        a.edtAssignContent.setText("周五秋游，请带水。");
        // Post turns on only once recipients, title and content are all set.
        assertTrue(a.mTitleBar.getRightCtv().isEnabled());

        addPhoto(a, R.id.tv_picture_selector_album);
        MultiSelectImageActivity album = opened(a, MultiSelectImageActivity.class, 2);
        tap(album.rvMultipleImageList, 0, R.id.iv_image_check);
        tap(album.rvMultipleImageList, 1, R.id.iv_image_check);
        album.btnMultipleImageConfirm.performClick();
        returnTo(a, album);
        // The two picked photos plus the camera tile give three items.
        assertEquals(3, a.uploadAdapter.getItemCount());

        addPhoto(a, R.id.tv_picture_selector_camera);
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(1, capture.requestCode);
        // answerCamera answers the capture intent, and the picture comes back as a.cameraImage,
        // appended after the album photos.
        AppDriver.answerCamera(a, capture.intent);
        // selectedImages holds only real photos, in the order they were added; the camera tile is
        // never in it.
        assertEquals(Arrays.asList("hill.png", "beach.png", a.cameraImage.getName()), names(a.selectedImages));

        // a deleted photo leaves the list; the camera tile stays last and is not uploaded
        tap(a.rvAssignUpload, 0, R.id.iv_upload_photo_deleted);
        // Row 0 was hill.png, so beach and the camera photo remain.
        assertEquals(Arrays.asList("beach.png", a.cameraImage.getName()), names(a.selectedImages));
        List<Image> shown = a.uploadAdapter.getData();
        // The two photos plus the tile still give three items.
        assertEquals(3, shown.size());
        // The tile keeps the last position after a deletion, which is what addPhoto relies on.
        assertEquals(Image.TYPE_CAMERA, shown.get(2).getType());

        post(a, "Posted");
        // A successful post finishes the assign screen.
        assertTrue(a.isFinishing());
        HomeworkNoticeBean notice = newest(false);
        assertEquals("秋游通知", notice.getTitle());
        assertEquals("周五秋游，请带水。", notice.getContent());
        assertEquals("一年级1班", notice.getClassName());
        // An unread count of 3 equals every student of the class picked with the header check.
        assertEquals(3, notice.getUnreadNum());
        // Two photos were uploaded; the camera tile is not among them.
        assertEquals(2, notice.getPhotoList().size());
    }

    private static List<String> names(List<Image> images) {
        List<String> names = new ArrayList<>();
        for (Image image : images) names.add(image.getName());
        return names;
    }

    /** Opens the recipients screen, which returns this choice ("id:name" students). */
    private static void choose(AssignActivity a, String classId, String className, String... students) throws InterruptedException {
        // This click starts the recipients screen, but the start is answered directly instead of
        // building that screen.
        AppDriver.click(a.bbvAssignClass);
        Gson gson = new Gson();
        ArrayList<ClassListBean.StudentListBean> list = new ArrayList<>();
        for (String st : students) {
            // Each argument splits at ':' into id and name, so "st6:X" gives studentId st6 and
            // studentName X.
            String[] idName = st.split(":");
            // Gson's lenient parsing accepts unquoted keys and values. The values must hold no
            // comma, quote or brace, because they are pasted into the JSON text as they are.
            list.add(gson.fromJson("{studentId:" + idName[0] + ",studentName:" + idName[1] + "}", ClassListBean.StudentListBean.class));
        }
        // The students and the class go under the same keys that the recipients screen puts in its
        // own result.
        Intent chosen = new Intent().putParcelableArrayListExtra(Constant.students, list)
                .putExtra(Constant.classId, gson.fromJson("{classId:" + classId + ",className:" + className + "}", ClassListBean.class));
        // Passing the started intent makes the shadow deliver RESULT_OK under the request code
        // that was used.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
    }

    @Test
    public void postingNeedsRecipientsTitleAndContentAndShowsTheServersRefusal() throws Exception {
        AssignActivity a = assign(true);
        assertEquals("Assign homework", a.mTitleBar.getTitleCtv().getText().toString());
        // Post checks recipients first, then title, then content, and only then asks the server.
        post(a, "Please choose the students first");

        // The signed-in teacher does not teach c3, so the server refuses the post further on. The
        // screen shows that refusal after its "Posting failed:" prefix.
        choose(a, "c3", "二年级1班", "st6:周小文");
        // A single chosen student is shown by name.
        assertEquals("周小文", text(a.bbvAssignClass.getEndTextView()));
        post(a, "Please enter a title");

        a.edtAssignTitle.setText("第三单元生字抄写两遍");
        // The title holds ten characters at most: the appended one is dropped, and the counter
        // shows 10 in red at the limit.
        a.edtAssignTitle.append("！");
        assertEquals("第三单元生字抄写两遍", a.edtAssignTitle.getText().toString());
        assertEquals("10", text(a.tvAssignTitleWorlds));
        assertEquals(ContextCompat.getColor(a, R.color.red_F45C5C), a.tvAssignTitleWorlds.getCurrentTextColor());
        post(a, "Please enter the content");

        a.edtAssignContent.setText("抄在作业本上");
        // Six characters give a count of 6, shown grey while under the limit.
        assertEquals("6", text(a.tvAssignWorlds));
        assertEquals(ContextCompat.getColor(a, R.color.gray_8690A9), a.tvAssignWorlds.getCurrentTextColor());
        post(a, "Posting failed: 请选择您任教的班级");
        // After a failed post the screen stays open, so the choice can be changed and the post
        // retried.
        assertFalse(a.isFinishing());

        choose(a, "c1", "一年级1班", "st2:李小红", "st3:王小刚");
        // Two students show as the first name followed by the count.
        assertEquals("李小红 and others (2)", text(a.bbvAssignClass.getEndTextView()));
        post(a, "Posted");
        HomeworkNoticeBean homework = newest(true);
        assertEquals("第三单元生字抄写两遍", homework.getTitle());
        // The unread count equals the two chosen students.
        assertEquals(2, homework.getUnreadNum());
        // Nothing was picked, so the homework has an empty photo list.
        assertTrue(homework.getPhotoList().isEmpty());
    }

    @Test
    public void recipientsComeFromOneClassAndTheEarlierChoiceIsShown() throws Exception {
        // Without extras nothing is preselected, so confirm refuses with a toast and the screen
        // stays open.
        PublisherActivity empty = Robolectric.buildActivity(PublisherActivity.class).setup().get();
        await("the classes", () -> empty.adapter.getGroupCount() == 2);
        empty.mTitleBar.getRightCtv().performClick();
        assertEquals("请先选择学生！", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        ClassListBean c1 = new Gson().fromJson("{classId:c1,className:一年级1班}", ClassListBean.class);
        ClassListBean.StudentListBean st2 = new Gson().fromJson("{studentId:st2}", ClassListBean.StudentListBean.class);
        // The earlier choice is passed in as class c1 with only st2; the screen restores it as the
        // selected group and students.
        Intent earlier = new Intent().putExtra(Constant.classId, c1)
                .putParcelableArrayListExtra(Constant.students, new ArrayList<>(Arrays.asList(st2)));
        PublisherActivity p = Robolectric.buildActivity(PublisherActivity.class, earlier).setup().get();
        await("the classes", () -> p.adapter.getGroupCount() == 2);
        assertEquals(c1, p.adapter.getSelectedGroup());
        assertEquals(Arrays.asList(st2), p.adapter.getSelectedStudents());
        // The first header's counter shows one of that class's three students.
        assertEquals("已选择1/3人", text(p.elvPublisherList.getChildAt(0).findViewById(R.id.tv_group_class_select_number)));

        // a student of another class starts a new choice there
        p.elvPublisherList.performItemClick(p.elvPublisherList.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        await("class 2's students", () -> p.elvPublisherList.getChildCount() == 3
                && ((ViewGroup) p.elvPublisherList.getChildAt(2)).getChildCount() == 2);
        View student = ((ViewGroup) p.elvPublisherList.getChildAt(2)).getChildAt(0);
        assertEquals("赵小燕", text(student.findViewById(R.id.tv_child_student_name)));
        // Tapping a student of another class replaces the whole selection: the group becomes the
        // second class and its counter reads 1 of 2.
        student.performClick();
        assertEquals("一年级2班", p.adapter.getSelectedGroup().getClassName());
        await("the new count", () -> "已选择1/2人".equals(text(p.elvPublisherList.getChildAt(1).findViewById(R.id.tv_group_class_select_number))));

        p.mTitleBar.getRightCtv().performClick();
        // The result names class c2 with st4 alone. The default of true in getBooleanExtra means a
        // false value must have been put, since only one of two students is chosen.
        Intent result = shadowOf(p).getResultIntent();
        assertEquals("c2", result.<ClassListBean>getParcelableExtra(Constant.classId).getClassId());
        List<ClassListBean.StudentListBean> students = result.getParcelableArrayListExtra(Constant.students);
        assertEquals("st4", students.get(0).getStudentId());
        assertEquals(1, students.size());
        assertFalse(result.getBooleanExtra(Constant.allSelected, true));
    }

    @Test
    public void postTurnsOnWhenRecipientsAreChosenAfterTheText() throws Exception {
        AssignActivity a = assign(true);
        a.edtAssignTitle.setText("口算练习");
        a.edtAssignContent.setText("完成第12页。");
        // Title and content alone leave post off; the choice of recipients turns it on.
        assertFalse(a.mTitleBar.getRightCtv().isEnabled());
        choose(a, "c2", "一年级2班", "st4:赵小燕");
        assertTrue(a.mTitleBar.getRightCtv().isEnabled());
    }

    @Test
    public void recipientListTakesAClassWithoutStudentsAndKeepsOneClassSelected() {
        Gson gson = new Gson();
        // The adapter is built without a screen, so its selection rules are checked directly.
        ExpandableAdapter adapter = new ExpandableAdapter(RuntimeEnvironment.getApplication());
        adapter.setClassList(Arrays.asList(gson.fromJson("{classId:c1,studentList:[{studentId:st1},{studentId:st2}]}", ClassListBean.class),
                gson.fromJson("{classId:c2,studentList:[{studentId:st4}]}", ClassListBean.class),
                gson.fromJson("{classId:c9}", ClassListBean.class)));
        // a class whose student list the server left out: its header's check selects nobody
        adapter.toggleGroupSelection(2);
        assertTrue(adapter.getSelectedStudents().isEmpty());
        // Even when handed students, the class without a list keeps the selection empty.
        adapter.selectStudents(2, adapter.getGroup(0).getStudentList());
        assertTrue(adapter.getSelectedStudents().isEmpty());
        // a choice in another class replaces the earlier one
        adapter.selectStudents(0, adapter.getGroup(0).getStudentList());
        adapter.selectStudents(1, adapter.getGroup(1).getStudentList());
        assertEquals(adapter.getGroup(1).getStudentList(), adapter.getSelectedStudents());
        // All of the second class's students are chosen, so it counts as fully selected.
        assertTrue(adapter.isSelectedGroupAllSelected());
    }

    @Test
    public void aFullPhotoListTakesNoMorePhotos() {
        List<Image> six = new ArrayList<>();
        // Only the names matter here, so the other two constructor arguments are null.
        for (int i = 0; i < 6; i++) six.add(new Image(null, null, i + ".png"));
        UploadPhotoRecyclerAdapter upload = new UploadPhotoRecyclerAdapter();
        upload.setImages(six);
        // Six photos is the limit, so the seventh is ignored. getData then holds exactly the six
        // names, which means a full list also has no camera tile.
        upload.addImage(new Image(null, null, "7.png"));
        assertEquals(Arrays.asList("0.png", "1.png", "2.png", "3.png", "4.png", "5.png"), names(upload.getData()));
    }

    @Test
    public void albumShowsFoldersPicksUpToTheLimitAndPreviews() throws Exception {
        // addPicture's return value becomes the Image's first argument. The picture is passed in
        // as already chosen, with a limit of two.
        Image a = new Image(AppDriver.addPicture("Pictures/Trip", "a.png"), null, "a.png");
        AppDriver.addPicture("Pictures/Trip", "b.png");
        AppDriver.addPicture("DCIM/Camera", "c.png");
        Intent intent = new Intent().putExtra(Constant.maxCount, 2)
                .putParcelableArrayListExtra(Constant.multiImages, new ArrayList<>(Arrays.asList(a)));
        MultiSelectImageActivity m = Robolectric.buildActivity(MultiSelectImageActivity.class, intent).setup().get();
        // The scan runs in the background, and folders stays null until it ends.
        await("the scan", () -> m.folders != null);
        List<String> folders = new ArrayList<>();
        for (Folder f : m.folders) folders.add(f.getName() + " " + f.getImages().size());
        // "All pictures" comes first with every picture, followed by each folder with its count.
        assertEquals(Arrays.asList("All pictures 3", "Camera 1", "Trip 2"), folders);
        // The last-added picture heads the "All pictures" list.
        assertEquals("c.png", m.imageAdapter.getData().get(0).getName());
        // The preselected picture counts as 1 of 2.
        assertEquals("Confirm(1/2)", m.btnMultipleImageConfirm.getText().toString());

        tap(m.rvMultipleImageList, 0, R.id.iv_image_check);
        assertEquals("Confirm(2/2)", m.btnMultipleImageConfirm.getText().toString());
        tap(m.rvMultipleImageList, 1, R.id.iv_image_check);
        // At 2 of 2, checking another picture only raises the limit toast.
        assertEquals("当前以经选择了2张图片", ShadowToast.getTextOfLatestToast());

        m.llMultipleImageFolder.performClick();
        // Row 2 of the folder list is the Trip folder, matching the order above.
        tap(m.rvMultipleImageFolderList, 2, 0);
        assertEquals("Trip", text(m.tvMultipleImageFolder));
        assertEquals(2, m.imageAdapter.getItemCount());

        // the preview of the folder, at the tapped picture, edits the same choice
        tap(m.rvMultipleImageList, 0, 0);
        PreviewActivity p = opened(m, PreviewActivity.class, 4);
        assertEquals("1/2", text(p.tvIndex));
        // The first Trip picture is unchecked, so checking it at 2 of 2 hits the limit. The second
        // is the preselected one, and unchecking it leaves 1 of 2.
        p.tvCheck.performClick();
        assertEquals("You can choose up to 2 pictures", ShadowToast.getTextOfLatestToast());
        p.vpPreview.setCurrentItem(1);
        assertEquals("2/2", text(p.tvIndex));
        p.tvCheck.performClick();
        assertEquals("Confirm(1/2)", text(p.btnConfirm));
        // Back finishes the preview with its edited choice, and the album then shows the same
        // count.
        p.onBackPressed();
        returnTo(m, p);
        assertEquals("Confirm(1/2)", m.btnMultipleImageConfirm.getText().toString());

        // The preview button opens only the chosen pictures, here one.
        m.tvMultipleImagePreview.performClick();
        PreviewActivity chosen = opened(m, PreviewActivity.class, 4);
        assertEquals("1/1", text(chosen.tvIndex));
        // Confirm in the preview also finishes the album, and the album's result carries the
        // remaining choice.
        chosen.btnConfirm.performClick();
        returnTo(m, chosen);
        assertTrue(m.isFinishing());
        List<Image> picked = shadowOf(m).getResultIntent().getParcelableArrayListExtra(Constant.multiImages);
        assertEquals(Arrays.asList("c.png"), names(picked));
    }

    @Test
    public void albumWithTheCameraAllowedButNotStorageScansNothing() throws Exception {
        // setUp still grants the camera, but without storage no scan task is created and the
        // refusal dialog shows.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MultiSelectImageActivity m = Robolectric.buildActivity(MultiSelectImageActivity.class).setup().get();
        assertNull(m.scanTask);
        assertTrue(m.prohibitDialog.isShowing());
    }

    @Test
    public void cameraAsksForItsPermissionsAndExplainsARefusal() throws Exception {
        // With rationale on, a denied camera shows the explanation dialog instead of starting the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        AssignActivity a = assign(true);
        addPhoto(a, R.id.tv_picture_selector_camera);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals("Taking a photo needs the camera and storage permissions.", dialogText());

        // Granting before the dialog's confirm stands in for allowing the request that follows.
        // The capture is then started exactly once, as the second null check proves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Dialog explanation = ShadowDialog.getLatestDialog();
        explanation.findViewById(R.id.tv_dialog_general_right).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        AppDriver.answerCamera(a, capture.intent);
        // The one camera photo plus the tile give two items.
        assertEquals(2, a.uploadAdapter.getItemCount());

        // refused for good: the way to the app's settings
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // A denial with rationale off reads as refused for good, so the dialog points to the app
        // settings.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        addPhoto(a, R.id.tv_picture_selector_camera);
        assertEquals("The camera or storage permission was refused. Allow it in the app settings to take photos.", dialogText());
    }
}
