/*
 * Drives the login, server-switch, retrieve-password and reset-password screens as Robolectric
 * activities against the server that SchoolServerRule runs. Input the device itself rejects is
 * asserted right after the click, because its toast is already shown when the click returns.
 * Anything that depends on a server reply is waited for with AppDriver's await or nextStarted.
 * Hawk holds the session the app writes (token, userId, refreshToken, phone), and the tests read
 * it back to see what a reply stored or what a logout cleared.
 */
package com.fennovel.hddteacher.pages.start;

import static com.fennovel.hddteacher.AppDriver.await;
import static com.fennovel.hddteacher.AppDriver.click;
import static com.fennovel.hddteacher.AppDriver.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fennovel.hddteacher.AppDriver;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.AppRemoteSubscriber;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.pages.entity.TeacherBean;
import com.fennovel.hddteacher.pages.main.MainActivity;
import com.fennovel.hddteacher.pages.start.login.LoginActivity;
import com.fennovel.hddteacher.pages.start.reset.ResetPasswordActivity;
import com.fennovel.hddteacher.pages.start.reset.RetrievePasswordActivity;
import com.fennovel.hddteacher.tools.Constant;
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

import java.time.Duration;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Log in, the hidden server switch, forgot password (SMS code), reset password, session
 * expiry and server codes; against the school server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * A teacher phone that the server's seed must hold with password abc123 and userId u1, since
     * the first test signs in with these and asserts that userId.
     */
    private static final String PHONE = "13800000001";

    /**
     * A JUnit rule field, so the server it runs is set up around each test. Its url() is the main
     * base URL the app should return to, and server() gives the SchoolServer itself, whose smsCode
     * reads the codes the app caused to be sent.
     */
    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    @Before
    public void setUp() {
        // Without stored consent, LoginActivity opens its consent dialog first (StartJobsTest
        // covers that path), so storing it here lets the tests start past that dialog.
        Hawk.put("isAgree", true);
    }

    private static String toast() {
        // A later toast replaces the latest one, so each assertion reads the toast of the step
        // just before it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(int id) {
        // Resolves message resources through the application, so the assertions compare against
        // the current strings rather than fixed copies.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void loginChecksInputShowsTheServersRefusalThenStoresTheTokenAndOpensMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits is rejected as an invalid phone before any request is made, and the toast is
        // present when click returns, hence no await.
        login.edtLoginInputPhone.setText("1380000000");
        login.edtLoginInputPassword.setText("abc123");
        click(login.btnLoginSignIn);
        assertEquals(text(R.string.all_error_invalid_phone_number), toast());
        login.edtLoginInputPhone.setText(PHONE);
        // The phone is now valid and only the five-character password fails, so each device check
        // is tested on its own.
        login.edtLoginInputPassword.setText("abc12");
        click(login.btnLoginSignIn);
        assertEquals(text(R.string.all_error_invalid_password), toast());

        // This passes both device checks, so the request goes out. The server's login refuses a
        // wrong password with code 1 and this message, which only reaches a toast after the reply,
        // so it is awaited.
        login.edtLoginInputPassword.setText("wrong1");
        click(login.btnLoginSignIn);
        await("the refusal", () -> "密码错误".equals(toast()));
        // A refused login stores nothing.
        assertFalse(Hawk.contains("token"));

        login.edtLoginInputPassword.setText("abc123");
        click(login.btnLoginSignIn);
        // With the right password, MainActivity is started, the reply's userId and token land in
        // Hawk along with the typed phone, and the password field is emptied.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("u1", Hawk.get("userId"));
        assertNotNull(Hawk.get("token"));
        assertEquals(PHONE, Hawk.get("phone"));
        assertEquals("", login.edtLoginInputPassword.getText().toString());
    }

    @Test
    public void fiveQuickTapsOnTheTipsSwitchToTheBackupServerAndBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Four taps, a 600 ms pause on the main looper's clock, then a fifth tap: the pause breaks
        // the run, so five taps only count when they come closer together than that.
        for (int i = 0; i < 4; i++) login.tvLoginTips.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        login.tvLoginTips.performClick();
        assertFalse("taps spread over 600 ms switch nothing", ApiManager.getInstance().isBackupServer());

        // These four follow the fifth tap above with no clock time passing, so together with it
        // they make five quick taps and switch to the backup server.
        for (int i = 0; i < 4; i++) login.tvLoginTips.performClick();
        assertTrue(ApiManager.getInstance().isBackupServer());
        // The backup base URL is the one given by the hddteacher.api.backup system property.
        assertEquals(System.getProperty("hddteacher.api.backup"), ApiManager.getInstance().baseUrl);
        // Five more quick taps switch back, and the base URL is again the address of the rule's
        // server.
        for (int i = 0; i < 5; i++) login.tvLoginTips.performClick();
        assertEquals(server.url(), ApiManager.getInstance().baseUrl);
    }

    @Test
    public void forgottenPasswordSendsACodeAndAnAcceptedCodeOpensTheResetScreen() throws Exception {
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        // With the phone field empty, the tap is refused on the device with a toast and no request
        // is made.
        click(retrieve.tvRetrieveGetVerificationCode);
        assertEquals(text(R.string.all_error_empty_phone_number), toast());

        retrieve.edtRetrieveInputPhone.setText(PHONE);
        // Next is enabled by the phone alone, before any code is typed.
        assertTrue(retrieve.btnRetrieveNext.isEnabled());
        click(retrieve.tvRetrieveGetVerificationCode);
        // The server's captcha method stores a six-digit code for the phone, and the success toast
        // only comes with its reply.
        await("the code", () -> text(R.string.all_send_verification_code_success).equals(toast()));
        // Once the code is sent, the resend label starts its countdown at 120 seconds.
        assertEquals("Again in 120 s", retrieve.tvRetrieveGetVerificationCode.getText().toString());
        // The code the server last stored for this phone, the same one its SMS log line prints.
        String code = server.server().smsCode(PHONE);

        retrieve.edtRetrieveInputVerificationCode.setText(code);
        click(retrieve.btnRetrieveNext);
        // The reset screen receives the phone and the code as extras, the pair that the server's
        // resetPassword checks.
        Intent reset = nextStarted();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(PHONE, reset.getStringExtra(Constant.phone));
        assertEquals(code, reset.getStringExtra(Constant.verificationCode));
    }

    @Test
    public void resetPasswordNeedsTwoEqualPasswordsThenReturnsToLoginWhereTheNewOneWorks() throws Exception {
        // Asks the server for a code directly through the app's request interface. blockingFirst
        // waits for the reply, so smsCode below already has a code for the phone.
        ApiManager.getInstance().getAppReq().getCaptcha("1", "captcha", PHONE, "teacher", "").blockingFirst();
        // Builds the intent the retrieve screen would send, carrying the phone and code extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra(Constant.phone, PHONE).putExtra(Constant.verificationCode, server.server().smsCode(PHONE));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        reset.edtResetInputPassword.setText("new111");
        // Differs in the last character, so the two entries disagree and the device refuses with a
        // toast before any request.
        reset.edtResetInputPasswordAgain.setText("new112");
        click(reset.btnResetDone);
        assertEquals(text(R.string.all_input_twice_not_same), toast());

        reset.edtResetInputPasswordAgain.setText("new111");
        click(reset.btnResetDone);
        // successDialog is only set after the server's reset reply, so it is awaited. That reply
        // also means the server replaced the stored password and used the code up.
        await("the success dialog", () -> reset.successDialog != null && reset.successDialog.isShowing());
        TextView countdown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_generic_single_confirm);
        // The confirm button counts down from three seconds.
        assertEquals("Sign in (3 s)", countdown.getText().toString());
        // Four seconds on the looper clock covers the three one-second steps, after which the
        // label reads 0 s and LoginActivity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Sign in (0 s)", countdown.getText().toString());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Signing in with the new password shows the server kept it.
        assertNotNull(AppDriver.signIn(PHONE, "new111").getToken());
    }

    @Test
    public void emptyListsReachTheCallerAsCode400AndAnUnknownTokenLogsOut() throws Exception {
        // A one-element array, because the anonymous subscribers below can only capture an
        // effectively final local. It holds either "success" or the "code msg" that onFailure
        // builds.
        String[] failure = new String[1];
        // This teacher teaches no class in the seed, as the empty reply below shows; the server
        // turns an empty array into code 400 with its no-data message.
        AppDriver.signIn("13800000003", "ghi789");
        // Replies are observed on the main thread, where AppRemoteSubscriber calls onSuccess or
        // onFailure.
        ApiManager.getInstance().getAppReq().selectTeachingClassList("1", "selectTeachingClassList", Hawk.get("token"), "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppRemoteSubscriber<List<TeachClassBean>>() {
                    @Override
                    public void onSuccess(List<TeachClassBean> data) {
                        failure[0] = "success";
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        failure[0] = code + " " + msg;
                    }
                });
        await("the empty list", () -> failure[0] != null);
        // The server's code 400 and its message reach onFailure unchanged, instead of onSuccess
        // being called with an empty list.
        assertEquals("400 暂无数据", failure[0]);

        // the server forgets the token (a logout elsewhere); the next request with it returns to login
        failure[0] = null;
        // The token is kept for reuse after the logout. Hawk still holds it, because the logout
        // below goes straight to the server and not through the app.
        String token = Hawk.get("token");
        // The server's logout drops the token from its token map, so any later request carrying it
        // fails with code 405.
        ApiManager.getInstance().getAppReq().logout("1", "logout", "", token, Hawk.get("refreshToken")).blockingFirst();
        ApiManager.getInstance().getAppReq().getTeacherInfo("1", "getByTeacherUserId", token, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppRemoteSubscriber<TeacherBean>() {
                    @Override
                    public void onSuccess(TeacherBean data) {
                        failure[0] = "success";
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        failure[0] = code + " " + msg;
                    }
                });
        // A 405 sends the app back to LoginActivity with the invalid-token toast and clears token,
        // userId and refreshToken from Hawk.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(text(R.string.net_error_token_invalid), toast());
        assertFalse(Hawk.contains("token") || Hawk.contains("userId") || Hawk.contains("refreshToken"));
        // onFailure is not called for a 405, so failure[0] keeps the null it was reset to above.
        assertNull("a logout is not reported as a failure", failure[0]);
    }
}
