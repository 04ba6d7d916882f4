/*
 * Helpers that the app's Robolectric tests and AppLauncher share, to act as the user and as the
 * system around the app. signIn logs in through ApiManager and writes the session into Hawk.
 * await, nextStarted and click poll or idle the main looper so that work posted from worker
 * threads runs. drag sends a touch gesture. mediaStore, addPicture, answerCamera and answerCrop
 * play the media store, the camera and the crop screen, writing one fixed PNG into whatever uri
 * they are handed.
 */
package com.fennovel.hddteacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.view.View;

import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.pages.entity.LoginBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Test helper for Robolectric tests that drive the app against SchoolServerRule: sign a seeded teacher in,
 * click as a user does, wait for network replies.
 */
public final class AppDriver {

    /**
     * Signs in at the stand-in and stores what LoginActivity stores after a login (and the consent), so a
     * screen started next runs signed in. Throws the server's refusal.
     */
    public static LoginBean signIn(String phone, String password) {
        // blockingFirst waits on the calling thread for the first reply, and .data is the bean
        // inside it. The password is passed through SecurityUtil.md5 before it is sent.
        LoginBean bean = ApiManager.getInstance().getAppReq()
                .login("1", "login", phone, SecurityUtil.md5(password), "teacher", "").blockingFirst().data;
        Hawk.put("isAgree", true);
        Hawk.put("phone", phone);
        Hawk.put("userId", bean.getUserId());
        Hawk.put("token", bean.getToken());
        Hawk.put("refreshToken", bean.getRefreshToken());
        return bean;
    }

    /** Idles the main looper until {@code done} (replies come from worker threads); fails after 5 s. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is checked once before any sleep, so one that already holds returns at
        // once. Otherwise 250 rounds of 20 ms give the 5 s limit.
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 250 && !ok; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ok = done.getAsBoolean();
        }
        assertTrue("waited in vain for " + what, ok);
    }

    /** The next activity started (from any thread). */
    public static Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it found, because a lambda can
        // capture only effectively final locals. Each poll consumes one entry from the shadow
        // application's queue of started intents.
        Intent[] next = new Intent[1];
        await("an activity to start", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Clicks as a user does: the app's click guards drop a second click within 500 ms (real time), so this
     * waits that long first; then runs what the click posted.
     */
    public static void click(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger over the view, as drawn, by dy pixels (down when positive): down, four moves, up. */
    public static void drag(View view, int dy) {
        // The first idle lets pending layout run, so getWidth and getHeight return real sizes; the
        // finger starts at the view's centre.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Each move advances 10 ms and a quarter of dy. With dy 200 the moves land at y+50,
            // y+100, y+150 and y+200, and the up event at 50 ms lands at y+dy.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's media store, as Android has it (Robolectric's media provider), empty. */
    public static void mediaStore() {
        // Registers FakeMediaProvider under MediaStore.AUTHORITY, so content resolver calls for
        // media uris reach it.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Puts a picture into the media store as the device's own apps do: into relativePath ("Pictures/Trip"). */
    public static Uri addPicture(String relativePath, String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        // insert returns the new row's uri, and writePicture then fills it with the picture's
        // bytes.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        writePicture(uri);
        return uri;
    }

    /** Answers a capture intent as the system camera does: the picture goes to its EXTRA_OUTPUT, then RESULT_OK. */
    public static void answerCamera(Activity activity, Intent capture) throws IOException {
        // The picture is written before the result is delivered, so the file is already in place
        // when the activity handles RESULT_OK.
        writePicture(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers a crop intent as the system's crop does: the picture of its data, cut to a centred square and scaled
     * to outputX by outputY, goes to its EXTRA_OUTPUT as a JPEG, then RESULT_OK with that uri. With {@code saves}
     * false it writes nothing (a crop that could save no file).
     */
    public static void answerCrop(Activity activity, Intent crop, boolean saves) throws IOException {
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (saves) {
            BufferedImage source;
            try (InputStream in = resolver.openInputStream(crop.getData())) {
                source = ImageIO.read(in);
            }
            // Output width and height fall back to the shorter side when outputX or outputY is
            // absent. A 300 by 200 source gives a 200 by 200 square cut from x 50, y 0.
            int side = Math.min(source.getWidth(), source.getHeight());
            BufferedImage cropped = new BufferedImage(crop.getIntExtra("outputX", side), crop.getIntExtra("outputY", side), BufferedImage.TYPE_INT_RGB);
            cropped.createGraphics().drawImage(source.getSubimage((source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side),
                    0, 0, cropped.getWidth(), cropped.getHeight(), null);
            try (OutputStream out = resolver.openOutputStream(output)) {
                ImageIO.write(cropped, "jpg", out);
            }
        }
        // RESULT_OK is sent even when nothing was written, with the output uri as the result data
        // in both cases.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writePicture(Uri uri) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // The PNG path is relative to the working directory, so the tests must run from the
            // directory that holds stubs.
            out.write(Files.readAllBytes(Paths.get("stubs/server/files/homework.png")));
        }
    }
}
