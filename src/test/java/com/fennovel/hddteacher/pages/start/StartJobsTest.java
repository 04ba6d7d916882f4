/*
 * Drives SplashActivity, the consent dialogs of LoginActivity and ClauseActivity under
 * Robolectric. Dialogs are worked through ShadowDialog's latest dialog, and the activity each step
 * starts is caught with the polling nextStarted defined here. Consent is read from and written to
 * Hawk under isAgree, and the SDK start is seen through the static
 * TeacherApplication.sdkInitialized. Web pages are not actually loaded: the clause tests call the
 * WebViewClient callbacks themselves to walk a page through its loading, error and shown states.
 */
package com.fennovel.hddteacher.pages.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.TeacherApplication;
import com.fennovel.hddteacher.pages.main.MainActivity;
import com.fennovel.hddteacher.pages.start.clause.ClauseActivity;
import com.fennovel.hddteacher.pages.start.login.LoginActivity;
import com.fennovel.hddteacher.pages.start.splash.SplashActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

/**
 * Start and splash routes, consent at login, the agreement and privacy pages. Each test
 * gets a fresh TeacherApplication and empty Hawk storage from Robolectric; the static
 * TeacherApplication.sdkInitialized is reset here.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        // Class statics outlive the per-test application. Without this reset, an agree in one test
        // would leave the flag true for refusingAsksAgainOrLeaves.
        TeacherApplication.sdkInitialized = false;
    }

    /** The next activity started, waiting for background threads to start it. */
    private static Intent nextStarted() throws InterruptedException {
        // Polls up to 100 times at 30 ms each, about three seconds in all. Each round idles the
        // main looper so that a start posted after background work can run, and the test fails
        // when nothing was started.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", next);
        return next;
    }

    private static Dialog click(int id) {
        // The newest dialog Robolectric saw. It must still be showing, and the view with the given
        // id must exist in it, or findViewById gives null and the click throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        // Returned so that callers can check the same dialog after the click.
        return dialog;
    }

    @Test
    public void splashRoutesToLoginOrWithStoredLoginToMain() throws Exception {
        // getInstance gives the application object that Robolectric created for this test.
        assertSame(RuntimeEnvironment.getApplication(), TeacherApplication.getInstance());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nothing stored, splash routes to login and finishes itself.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With both token and userId stored, a new splash routes to MainActivity instead.
        Hawk.put("token", "t-1");
        Hawk.put("userId", "u-1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreeingStoresConsentStartsTheMapSdkAndIsNotAskedAgain() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // No isAgree is stored yet, so the login screen shows the consent dialog. Its confirm
        // button closes the dialog, stores isAgree as true and sets the SDK flag.
        Dialog consent = click(R.id.tv_dialog_agree_confirm);
        assertFalse(consent.isShowing());
        assertTrue(Hawk.get("isAgree", false));
        assertTrue(TeacherApplication.sdkInitialized);

        Robolectric.buildActivity(LoginActivity.class).setup();
        // With consent stored, a second login screen shows no dialog, so the latest dialog is
        // still the first one.
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingAsksAgainOrLeaves() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Cancel on the consent dialog opens a second dialog. Its right button closes it and
        // brings the consent dialog back, which is recognised by its content view.
        click(R.id.tv_dialog_agree_cancel);
        Dialog refuse = click(R.id.tv_dialog_general_right);
        assertFalse(refuse.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree_content));

        // Cancelling again and taking the left button instead leaves the screen, with no consent
        // stored and no SDK start.
        click(R.id.tv_dialog_agree_cancel);
        click(R.id.tv_dialog_general_left);
        assertTrue(login.get().isFinishing());
        assertFalse(Hawk.contains("isAgree"));
        assertFalse(TeacherApplication.sdkInitialized);
    }

    @Test
    public void clauseLinksOpenTheirPageWithLoadingAndErrorStates() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the consent dialog's privacy link, then the login screen's agreement link
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_agree_content);
        // The consent text carries its links as clickable spans, and the first one opens the
        // privacy page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        Intent privacy = nextStarted();
        // Agreeing closes the consent dialog so that the login screen's own agreement link can be
        // clicked.
        click(R.id.tv_dialog_agree_confirm);
        login.findViewById(R.id.tv_login_user_agreement).performClick();
        Intent agreement = nextStarted();

        // Each started intent is built into a ClauseActivity, which must show its title and load
        // its page.
        assertPage(privacy, R.string.start_clause_privacy_policy, "teacherPrivacyPolicy.html");
        assertPage(agreement, R.string.start_clause_title_user_agreement, "teacherAgreement.html");
    }

    private static void assertPage(Intent intent, int title, String page) {
        ClauseActivity clause = Robolectric.buildActivity(ClauseActivity.class, intent).setup().get();
        // The title bar shows the resource title, and the web view's last loaded URL ends with the
        // page's file name.
        assertEquals(clause.getString(title), clause.mTitleBar.getTitleCtv().getText().toString());
        String url = shadowOf(clause.wvClauseView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/" + page));

        // The callbacks are invoked by hand on the client the activity installed; onPageStarted
        // shows the loading image.
        WebViewClient client = shadowOf(clause.wvClauseView).getWebViewClient();
        client.onPageStarted(clause.wvClauseView, url, null);
        assertTrue(clause.findViewById(R.id.iv_loading_img).isShown());
        // WebResourceRequest is an interface, so a proxy answers isForMainFrame with true and
        // every other call with the page's Uri, which is what getUrl needs.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? (Object) true : Uri.parse(url));
        // A main-frame host-lookup error before onPageFinished makes the finish show the retry
        // button and hide the web view.
        client.onReceivedError(clause.wvClauseView, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "host not found";
            }
        });
        client.onPageFinished(clause.wvClauseView, url);
        assertTrue(clause.findViewById(R.id.btn_error_retry).isShown());
        assertFalse(clause.wvClauseView.isShown());

        // A later load with no error shows the web view again, so the error state does not stick.
        client.onPageStarted(clause.wvClauseView, url, null);
        client.onPageFinished(clause.wvClauseView, url);
        assertTrue(clause.wvClauseView.isShown());
    }
}
