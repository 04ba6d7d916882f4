/*
 * Drives the personal-information screen under Robolectric as a signed-in teacher whose media
 * store holds test pictures and whose camera and storage permissions are granted. Each test opens
 * the avatar sheet through choose, then plays the part of the system screens: it answers the album
 * picker, camera or crop intent itself and idles the main looper so the screen acts on each
 * result. The album test fetches the photo address the server stored and compares its bytes with
 * the cropped file. It then waits until the info screen and the mine tab both show the served
 * picture. The camera test checks that a capture leads to exactly one crop, and that a crop saving
 * no file leaves the seeded address untouched.
 */
package com.fennovel.hddteacher.pages.main.mine.info;

import static com.fennovel.hddteacher.AppDriver.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.main.MainActivity;
import com.fennovel.hddteacher.pages.main.mine.MineFragment;
import com.fennovel.hddteacher.pages.multiple.MultiSelectImageActivity;
import com.fennovel.hddteacher.tools.singleton.TeacherInfo;
import com.fennovel.hddteacher.tools.utils.FileUtil;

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

import java.io.InputStream;
import java.net.URL;

import okio.Okio;

/**
 * Personal information and a new avatar, as 王丽 (seeded avatar teacher.png, blue) against the school server's
 * stand-in; pictures in the device's media store, the system's camera and crop answered by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationJobsTest {

    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    @Before
    public void setUp() {
        // WaitingDialog.instance and the teacher singleton are static and outlive a test, so they
        // are cleared first; otherwise an earlier test's dialog or cached teacher would leak into
        // the null-dialog and photo-address assertions.
        WaitingDialog.instance = null;
        TeacherInfo.getInstance().setTeacher(null);
        // Signing in comes before any screen is built, so every screen here starts with a
        // signed-in teacher.
        AppDriver.signIn("13800000001", "abc123");
        AppDriver.mediaStore();
        // Granted up front so that clicking album or camera goes straight to the started intent
        // that choose reads, with no permission request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Album or camera in the sheet the avatar row opens; the screen it asks for a result. */
    private static ShadowActivity.IntentForResult choose(InformationActivity info, int source, int requestCode) throws InterruptedException {
        // Opens the avatar sheet; source is the id of the album or camera entry inside that sheet,
        // which is the latest dialog at this point.
        AppDriver.click(info.rlInformationAvatar);
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        // Idling runs the work the click posted, so the started-for-result intent is recorded
        // before it is read; without it the next line can find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = shadowOf(info).getNextStartedActivityForResult();
        // The request code shows which source the screen acted on; the returned intent is later
        // passed back to receiveResult to deliver the answer.
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    /**
     * Samples the centre pixel. The cast throws unless the view holds a BitmapDrawable, which is
     * why the seeded-avatar wait checks instanceof before calling this.
     */
    private static int colour(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void anAlbumPictureIsCroppedUploadedAndShownHereAndOnTheMineTabFromTheServersCopy() throws Exception {
        Uri beach = AppDriver.addPicture("Pictures/Trip", "beach.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog must exist before it can be dismissed, so the test waits for it rather
        // than dismissing at once.
        await("the update offer", () -> main.versionUpdateDialog != null);
        main.versionUpdateDialog.dismiss();
        AppDriver.click(main.rbtnMainMine);
        MineFragment mine = main.mineFragment;
        AppDriver.click(mine.clMineInfoLayout);
        // Built from the intent the mine tab started, so the screen gets exactly the extras the
        // tab sends.
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, AppDriver.nextStarted()).setup().get();
        assertEquals("王丽", info.bbvInformationName.getEndTextView().getText().toString());
        // The phone number is shown masked, with the middle four digits hidden.
        assertEquals("138****0001", info.bbvInformationPhone.getEndTextView().getText().toString());
        assertEquals("实验小学", info.bbvInformationSchool.getEndTextView().getText().toString());
        assertEquals("语文,数学", info.bbvInformationSubject.getEndTextView().getText().toString());
        int blue = 0xff5095ff;
        // Both screens must first show the seeded blue avatar, so the later green check proves the
        // new picture replaced it.
        await("the seeded avatar", () -> info.ivInformationAvatar.getDrawable() instanceof BitmapDrawable
                && colour(info.ivInformationAvatar) == blue && colour(mine.civMineProfilePhoto) == blue);

        ShadowActivity.IntentForResult album = choose(info, R.id.tv_picture_selector_album, 4001);
        MultiSelectImageActivity picker = Robolectric.buildActivity(MultiSelectImageActivity.class, album.intent).setup().get();
        // Waiting for all three rows ensures the search below finds beach.png before stepping past
        // the list.
        await("the pictures", () -> picker.imageAdapter.getData().size() == 3); // beach.png and the two that the helper made
        // The row is found by Uri rather than assumed, so the check works whatever order the
        // picker lists the pictures in.
        int row = 0;
        while (!beach.equals(picker.imageAdapter.getData().get(row).getUri())) row++;
        picker.rvMultipleImageList.getChildAt(row).findViewById(R.id.iv_image_check).performClick();
        picker.btnMultipleImageConfirm.performClick();
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result code and intent are handed to the info screen here; the idle then lets the screen
        // start the crop.
        shadowOf(info).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(beach, crop.intent.getData());
        // The crop is asked for output 200 pixels wide, which the pixel read at (100, 100) below
        // relies on.
        assertEquals(200, crop.intent.getIntExtra("outputX", 0));
        // The boolean chooses the crop's outcome: true answers it as having saved its file, while
        // the camera test passes false for a crop that saved none.
        AppDriver.answerCrop(info, crop.intent, true);
        String seeded = server.url() + "/files/teacher.png";
        // The upload is taken as finished once the teacher's photo address moves off the seeded
        // one; the new address is whatever the server assigned.
        await("the new avatar", () -> !seeded.equals(TeacherInfo.getInstance().getTeacher().getPhotoAddr()));
        String stored = TeacherInfo.getInstance().getTeacher().getPhotoAddr();
        byte[] cropped = FileUtil.readUriBytes(info, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        byte[] served;
        try (InputStream in = new URL(stored).openStream()) {
            served = Okio.buffer(Okio.source(in)).readByteArray();
        }
        // Byte equality shows the cropped file went up unchanged and the server serves that same
        // file back.
        assertArrayEquals(cropped, served);
        // With a 200-pixel-wide output, x = 100 is the horizontal centre that colour() samples on
        // each screen.
        int green = BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(100, 100);
        await("the server's copy on both screens", () -> colour(info.ivInformationAvatar) == green && colour(mine.civMineProfilePhoto) == green);
        // Once the upload has finished, no waiting dialog is left open.
        assertNull(WaitingDialog.getInstance().dialog);
    }

    @Test
    public void aCameraPhotoGoesToTheCropOnceAndACropThatSavesNoFileIsNotUploaded() throws Exception {
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // Started directly rather than from the mine tab, so the test waits for the teacher to
        // load before opening the sheet.
        await("the teacher", () -> "王丽".equals(info.bbvInformationName.getEndTextView().getText().toString()));

        ShadowActivity.IntentForResult capture = choose(info, R.id.tv_picture_selector_camera, 4002);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Nothing but the capture has been started yet; the crop is only asked for after the photo
        // comes back.
        assertNull(shadowOf(info).getNextStartedActivityForResult());
        AppDriver.answerCamera(info, capture.intent);
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        // The crop works on the very file the camera was told to write, passed as the crop's data
        // Uri.
        assertEquals(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());

        AppDriver.answerCrop(info, crop.intent, false);
        assertEquals("无法获取到图片文件！", ShadowToast.getTextOfLatestToast());
        // A crop with no file is turned away before any upload, so no waiting dialog opens and the
        // photo address keeps the seeded value.
        assertNull(WaitingDialog.getInstance().dialog);
        assertEquals(server.url() + "/files/teacher.png", TeacherInfo.getInstance().getTeacher().getPhotoAddr());
    }
}
