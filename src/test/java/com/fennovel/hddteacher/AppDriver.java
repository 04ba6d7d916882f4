package com.fennovel.hddteacher;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.pages.entity.LoginBean;
import com.fennovel.hddteacher.tools.utils.SecurityUtil;
import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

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
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
