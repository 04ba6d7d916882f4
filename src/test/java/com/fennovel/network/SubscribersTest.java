/*
 * Subscribes Recording, a RemoteSubscriber that captures showError instead of displaying it, to
 * RxJava sources the test controls. The first test follows the dialog field through subscribe,
 * completion and a dialog cancel. The second feeds an ApiException through onError, first with the
 * network up and then with Robolectric's connectivity set to none.
 */
package com.fennovel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LocalSubscriber's dialog and cancel, RemoteSubscriber's error report. */
@RunWith(RobolectricTestRunner.class)
public class SubscribersTest {

    static class Recording extends RemoteSubscriber<Integer> {
        int code;
        String msg;

        @Override
        public void onNext(Integer value) {
        }

        @Override
        public void showError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    @Test
    public void dialogShowsWhileSubscribedAndItsCancelDisposes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recording done = new Recording();
        // The dialog is set before subscribing, because it is shown as soon as the subscription
        // starts.
        done.dialog = new Dialog(activity);
        PublishProcessor<Integer> source = PublishProcessor.create();
        source.subscribe(done);
        assertTrue(done.dialog.isShowing());
        // Completion hides the dialog.
        source.onComplete();
        assertFalse(done.dialog.isShowing());

        Recording cancelled = new Recording();
        cancelled.dialog = new Dialog(activity);
        // With cancelable set, cancelling the dialog disposes the subscription.
        cancelled.cancelable = true;
        PublishProcessor<Integer> pending = PublishProcessor.create();
        pending.subscribe(cancelled);
        cancelled.dialog.cancel();
        // The dialog's cancel callback runs from a message on the main looper, so the looper is
        // idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isDisposed());
        // Disposal cancels the upstream, so the processor is left with no subscriber.
        assertFalse(pending.hasSubscribers());
    }

    @Test
    public void errorReportsItsCodeAndMessageOrThatTheNetworkIsDown() {
        Context app = RuntimeEnvironment.getApplication();
        Recording online = new Recording();
        online.context = app;
        // Flowable.error delivers at once; with a network present, showError gets the exception's
        // own code and message.
        Flowable.<Integer>error(new ApiException("登录已失效", 405)).subscribe(online);
        assertEquals(405, online.code);
        assertEquals("登录已失效", online.msg);

        // With no active network, the same error is reported as 1002 with the network-unavailable
        // message instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Recording offline = new Recording();
        offline.context = app;
        Flowable.<Integer>error(new ApiException("登录已失效", 405)).subscribe(offline);
        assertEquals(1002, offline.code);
        assertEquals("网络不可用", offline.msg);
    }
}
