package com.fennovel.hddteacher.pages.main.mine.setting;

import static com.fennovel.hddteacher.AppDriver.await;
import static com.fennovel.hddteacher.AppDriver.click;
import static com.fennovel.hddteacher.AppDriver.nextStarted;
import static com.fennovel.hddteacher.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.ApiManager;
import com.fennovel.hddteacher.net.SchoolServerRule;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.main.mine.about.AboutActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.account.AccountActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.account.VerificationActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.account.message.MessageVerificationActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.account.next.ExitActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.account.next.NewAccountActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.account.password.PasswordVerificationActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.feedback.FeedbackActivity;
import com.fennovel.hddteacher.pages.main.mine.setting.modify.ModifyPasswordActivity;
import com.fennovel.hddteacher.pages.start.clause.ClauseActivity;
import com.fennovel.hddteacher.pages.start.login.LoginActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.network.ApiException;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/**
 * About, settings (sign out, delete the account), feedback, change the password, change the
 * phone number; each screen started as the mine tab / settings start it, against the school server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * PHONE is the seeded account used by most tests; NEW_PHONE is a number the server will send a
     * code to and let the account move to.
     */
    private static final String PHONE = "13800000001", NEW_PHONE = "13800000009";

    /**
     * The rule supplies the server address and smsCode, which reads the codes the server has sent.
     */
    @Rule
    public final SchoolServerRule server = new SchoolServerRule();

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void awaitToast(int id) throws InterruptedException {
        // Polled rather than checked once, because these toasts follow a server reply; comparing
        // with the resolved resource keeps the check tied to the app's own text.
        await(text(id), () -> text(id).equals(toast()));
    }

    /** Starts the screen the last started intent names, as Android would. */
    private static <T extends Activity> T startNext(Class<T> expected) throws InterruptedException {
        Intent next = nextStarted();
        // Fails with both class names if a different screen was started, before anything tries to
        // build it.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Clicks a view of the showing dialog. */
    private static void clickInDialog(int id) throws InterruptedException {
        // Looks the id up in the latest dialog only, so the dialog in question must be the most
        // recent one shown.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    private static void assertRefusedToken(String token) {
        try {
            // blockingFirst waits on this thread for the server's answer, so an accepted token
            // returns normally and reaches fail; a refusal arrives as an ApiException that must
            // carry code 405, and any other exception fails the test.
            ApiManager.getInstance().getAppReq().getTeacherInfo("1", "getByTeacherUserId", token, "").blockingFirst();
            fail("the old token still works");
        } catch (ApiException e) {
            assertEquals(405, e.getCode());
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensBothAgreementPages() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0.3", about.tvAboutVersionText.getText().toString());
        click(about.bbvAboutUserAgreement);
        // The Constant.clause extra tells the clause screen which page to show: true for the user
        // agreement, false for the privacy policy. Each default is the opposite of the expected
        // value, so a missing extra fails the check.
        assertTrue(startNext(ClauseActivity.class).getIntent().getBooleanExtra(Constant.clause, false));
        click(about.bbvAboutPrivacyPolicy);
        assertFalse(startNext(ClauseActivity.class).getIntent().getBooleanExtra(Constant.clause, true));
    }

    @Test
    public void aSecondWaitingDialogReplacesTheFirst() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The first dialog is kept because the singleton holds only the latest one; a single
        // dismiss must still leave neither dialog showing.
        Dialog first = WaitingDialog.getInstance().show(about, "1");
        WaitingDialog.getInstance().show(about, "2");
        WaitingDialog.getInstance().dismiss();
        assertFalse(first.isShowing() || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signOutConfirmedForgetsTheTokenAndReturnsToLogin() throws Exception {
        signIn(PHONE, "abc123");
        // The token is read before signing out so it can be tried against the server afterwards.
        String token = Hawk.get("token");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("138****0001", setting.bbvSettingAccount.getEndTextView().getText().toString());

        click(setting.btnSettingExitLogin);
        // The right-hand button of the general dialog confirms.
        clickInDialog(R.id.tv_dialog_general_right);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(Hawk.contains("token") || Hawk.contains("userId"));
        // Sign-out drops the token and userId but keeps the phone number.
        assertEquals(PHONE, Hawk.get("phone"));
        // The server must reject the old token too, not just the device forget it.
        assertRefusedToken(token);
    }

    @Test
    public void deleteAccountConfirmedRemovesItOnTheServerClearsTheStoreAndReturnsToLogin() throws Exception {
        // A second seeded account is deleted here.
        signIn("13800000002", "def456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.tvSettingLogout);
        clickInDialog(R.id.tv_dialog_general_left);
        // The left-hand button cancels: the dialog closes and the account remains, as the later
        // confirmed deletion and failed sign-in show.
        assertFalse("cancel keeps the account", ShadowDialog.getLatestDialog().isShowing());

        click(setting.tvSettingLogout);
        clickInDialog(R.id.tv_dialog_general_right);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(text(R.string.logout_success), toast());
        // Deletion clears more than sign-out does: the phone number and isAgree go as well.
        assertFalse(Hawk.contains("token") || Hawk.contains("phone") || Hawk.contains("isAgree"));
        try {
            signIn("13800000002", "def456");
            fail("the deleted account still signs in");
        } catch (ApiException e) {
            // After deletion the server treats the number as unregistered, so signing in raises an
            // ApiException carrying that message.
            assertEquals("该手机号未注册", e.getMessage());
        }
    }

    @Test
    public void feedbackOfEitherTypeArrivesOnTheServerAndEmptyContentIsRefused() throws Exception {
        signIn(PHONE, "abc123");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback.mTitleBar.getRightCtv());
        // An empty text is refused with a toast; the later log checks show only the two filled-in
        // feedbacks.
        await("the refusal", () -> "反馈内容不能为空".equals(toast()));

        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The submitted request shows up on System.out, so it is captured in a UTF-8 buffer with
        // auto-flush; the finally block puts the real stream back even when an assertion fails.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            feedback.rbtnFeedbackSuggestions.setChecked(true);
            feedback.edtFeedbackContent.setText("Dark mode please \uD83D\uDE00");
            // The counter expects 17, the length of the text up to and including the space before
            // the emoji, so the emoji is not counted.
            assertEquals("17", feedback.tvFeedbackWorlds.getText().toString());
            click(feedback.mTitleBar.getRightCtv());
            awaitToast(R.string.mine_feedback_submit_success);
            // A successful submit finishes the screen, so the second feedback needs a new one.
            assertTrue(feedback.isFinishing());

            // No type is chosen on this screen, so the default type is used; the log shows it as
            // problem_feedback.
            feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            feedback.edtFeedbackContent.setText("The list is slow");
            click(feedback.mTitleBar.getRightCtv());
            // This submit has no toast wait, so the log itself is polled until the second request
            // appears.
            await("the second feedback", () -> log.toString().contains("problem_feedback"));
        } finally {
            System.setOut(out);
        }
        String lines = log.toString("UTF-8");
        // The sent content is the text before the emoji with no trailing space, and the type names
        // the checked option.
        assertTrue(lines, lines.contains("\"type\":\"product_suggestion\",\"opinionContent\":\"Dark mode please\""));
        assertTrue(lines, lines.contains("\"type\":\"problem_feedback\",\"opinionContent\":\"The list is slow\""));
    }

    @Test
    public void modifyPasswordChecksTheFieldsShowsTheServersRefusalAndAfterAChangeSignsOut() throws Exception {
        signIn(PHONE, "abc123");
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        EditText old = modify.findViewById(R.id.edt_modify_password_old), fresh = modify.findViewById(R.id.edt_modify_password_new),
                again = modify.findViewById(R.id.edt_modify_password_new_again);
        View save = modify.findViewById(R.id.btn_modify_password_save);
        click(save);
        // Each local check shows its toast synchronously, so it is asserted without waiting: first
        // empty fields, then a mismatched repeat, then a new password equal to the old.
        assertEquals(text(R.string.all_error_empty_password), toast());
        old.setText("abc123");
        fresh.setText("new123");
        again.setText("new124");
        click(save);
        assertEquals(text(R.string.all_input_twice_not_same), toast());
        fresh.setText("abc123");
        again.setText("abc123");
        click(save);
        assertEquals(text(R.string.all_error_same_password_new_old), toast());

        old.setText("wrong1");
        fresh.setText("new123");
        again.setText("new123");
        click(save);
        // A wrong old password passes the local checks and is refused by the server, so the toast
        // is awaited.
        await("the refusal", () -> "密码错误".equals(toast()));

        old.setText("abc123");
        click(save);
        await("the success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_generic_single_confirm) != null);
        TextView countdown = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_generic_single_confirm);
        // The confirm button counts down from 3 s. After 1.1 s it reads 2 s, and after 2 more
        // seconds (3.1 s in all) the login screen is started.
        assertEquals("Sign in again (3 s)", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("Sign in again (2 s)", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(Hawk.contains("token"));
        // Once the password has changed, the account signs in with the new password.
        assertNotNull(signIn(PHONE, "new123").getToken());
    }

    @Test
    public void changePhoneByPasswordThenTheNewNumbersCodeSignsOutAndTheNewNumberSignsIn() throws Exception {
        signIn(PHONE, "abc123");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("138****0001", account.tvAccountPhone.getText().toString());
        click(account.btnAccountButton);
        // The path runs account screen, then verification choice, then the password option.
        click(startNext(VerificationActivity.class).bbvVerificationPassword);

        PasswordVerificationActivity password = startNext(PasswordVerificationActivity.class);
        click(password.btnPasswordVerificationNext);
        // An empty password is refused locally before any request.
        assertEquals(text(R.string.all_error_empty_password), toast());
        password.edtPasswordVerificationPassword.setText("wrong1");
        click(password.btnPasswordVerificationNext);
        await("the refusal", () -> "密码错误".equals(toast()));
        password.edtPasswordVerificationPassword.setText("abc123");
        click(password.btnPasswordVerificationNext);

        NewAccountActivity next = startNext(NewAccountActivity.class);
        next.edtNewAccountPhone.setText(PHONE);
        click(next.tvNewAccountVerificationCode);
        // The current number is refused locally as the new one, before any code is sent.
        assertEquals(text(R.string.all_error_same_account), toast());
        next.edtNewAccountPhone.setText(NEW_PHONE);
        click(next.tvNewAccountVerificationCode);
        awaitToast(R.string.all_send_verification_code_success);
        // Reads the code the server recorded for NEW_PHONE, as a user would read it from the
        // message.
        String code = server.server().smsCode(NEW_PHONE);
        // a slip of the finger: a taken number's code request is refused and unlocks "get code" again
        next.edtNewAccountPhone.setText("13800000002");
        click(next.tvNewAccountVerificationCode);
        await("the refusal", () -> "该手机号已被注册".equals(toast()));
        // The refused request leaves get code enabled, so no countdown is left running.
        assertTrue(next.tvNewAccountVerificationCode.isEnabled());

        next.edtNewAccountPhone.setText(NEW_PHONE);
        click(next.btnNewAccountNext);
        // Without a code, next is refused locally.
        assertEquals(text(R.string.all_input_verification_code), toast());
        next.edtNewAccountVerificationCode.setText(code);
        click(next.btnNewAccountNext);
        ExitActivity exit = startNext(ExitActivity.class);
        // The stored phone is the new number, switched over before the exit screen.
        assertEquals("the number sent is the one stored", NEW_PHONE, Hawk.get("phone"));
        assertEquals("Sign in again (3 s)", exit.btnExitExitLogin.getText().toString());
        // The exit screen's 3-second countdown ends by starting login and dropping the token; the
        // new number then signs in with the unchanged password.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(Hawk.contains("token"));
        assertNotNull(signIn(NEW_PHONE, "abc123").getToken());
    }

    @Test
    public void changePhoneBySmsCodeAndAFailedSendUnlocksGetCode() throws Exception {
        signIn(PHONE, "abc123");
        Hawk.put("phone", "13800000008"); // a number the server does not know: the send fails
        MessageVerificationActivity message = Robolectric.buildActivity(MessageVerificationActivity.class).setup().get();
        click(message.tvMessageVerificationCode);
        await("the refusal", () -> "该手机号未注册".equals(toast()));
        // After a failed send the button is enabled again and relabelled re-get.
        assertTrue(message.tvMessageVerificationCode.isEnabled());
        assertEquals(text(R.string.all_verification_code_re_get), message.tvMessageVerificationCode.getText().toString());

        Hawk.put("phone", PHONE);
        // A new screen is built because it reads the stored phone when it starts; it shows the
        // restored number masked.
        message = Robolectric.buildActivity(MessageVerificationActivity.class).setup().get();
        assertEquals("138****0001", message.tvMessageVerificationPhone.getText().toString());
        click(message.btnMessageVerificationNext);
        assertEquals(text(R.string.all_input_verification_code), toast());
        click(message.tvMessageVerificationCode);
        awaitToast(R.string.all_send_verification_code_success);
        // Once a code is sent the button stays disabled while its countdown runs.
        assertFalse(message.tvMessageVerificationCode.isEnabled());
        message.edtMessageVerificationCode.setText(server.server().smsCode(PHONE));
        click(message.btnMessageVerificationNext);
        startNext(NewAccountActivity.class);
    }

    @Test
    public void aCodeCountdownStopsWhenItsScreenIsLeft() throws Exception {
        signIn(PHONE, "abc123");
        ActivityController<MessageVerificationActivity> message = Robolectric.buildActivity(MessageVerificationActivity.class).setup();
        click(message.get().tvMessageVerificationCode);
        awaitToast(R.string.all_send_verification_code_success);
        // Both screens show the same success toast, so it is cleared first; otherwise the second
        // wait would match the first toast at once.
        ShadowToast.reset();
        ActivityController<NewAccountActivity> next = Robolectric.buildActivity(NewAccountActivity.class).setup();
        next.get().edtNewAccountPhone.setText(NEW_PHONE);
        click(next.get().tvNewAccountVerificationCode);
        awaitToast(R.string.all_send_verification_code_success);

        // Both countdowns are running; the screens are destroyed and their labels recorded.
        message.pause().stop().destroy();
        next.pause().stop().destroy();
        String left = message.get().tvMessageVerificationCode.getText() + ", " + next.get().tvNewAccountVerificationCode.getText();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of idling would change running countdown labels, so equal text shows both
        // timers stopped when their screens were destroyed.
        assertEquals(left, message.get().tvMessageVerificationCode.getText() + ", " + next.get().tvNewAccountVerificationCode.getText());
    }
}
