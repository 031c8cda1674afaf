/*
 * Runs the account flows end to end through real screens and the local API server: password login,
 * code login with its resend countdown, registration, and forgot-then-reset password. Each test
 * uses a fresh phone number, so accounts on the server never collide. A check made on the screen
 * shows its toast at once and is asserted directly; a check that needs a request is awaited.
 * Success is also confirmed outside the UI: by a direct login POST, by the stored and header
 * tokens, and by reading the user row back from Room.
 */
package com.dordalia.clothes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dordalia.clothes.MainActivity;
import com.dordalia.clothes.R;
import com.dordalia.clothes.TestServer;
import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.data.room.AppDatabase;
import com.dordalia.databinding.ActivityLoginBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.network.HeaderInterceptor;

/** Issue 3 jobs 1-4 through the account screens and the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Points the base URL back at the server and closes the previous test's database instance
     * before each test.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Matching only the end lets a toast that adds text before the server message still count, and
     * String.valueOf turns a missing toast into the text null instead of throwing.
     */
    static void waitToast(String text) throws InterruptedException {
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(text));
    }

    /**
     * Logs in over HTTP without the app and returns only the reply's code field; the tests expect
     * 200 for a right password and 400 for a wrong one.
     */
    static int login(String phone, String password) throws Exception {
        return TestServer.post("login/accountPwd", "phone", phone, "password", password).get("code").getAsInt();
    }

    /** Waits until Room holds the signed-in user (LoginObserve stores it off the main thread). */
    static void waitRoomUser(String phone) throws InterruptedException {
        // Polls until the first row of the user table holds this phone; a missing row or another
        // phone keeps it waiting until waitFor fails after ten seconds.
        TestServer.waitFor(() -> {
            try (android.database.Cursor row = AppDatabase.instance.query("SELECT phone FROM user", null)) {
                return row.moveToFirst() && phone.equals(row.getString(0));
            }
        });
    }

    @Test
    public void passwordLogin_needsAgreementAndRightPassword() throws Exception {
        String phone = TestServer.newPhone();
        TestServer.register(phone, "pass1234");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = (ActivityLoginBinding) screen.binding;
        binding.firstEditLayout.editContent.setText(phone);
        binding.secondEditLayout.editContent.setText("wrong");
        // The password is wrong and the agreement is unticked, so the agreement toast proves that
        // this check runs before any other.
        binding.submitButton.performClick();
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        binding.agreeView.performClick();
        // A three-digit phone fails the format check on the screen, so the toast is asserted at
        // once.
        binding.firstEditLayout.editContent.setText("123");
        binding.submitButton.performClick();
        assertEquals(screen.getString(R.string.toast_not_mobile), ShadowToast.getTextOfLatestToast());

        binding.firstEditLayout.editContent.setText(phone);
        binding.secondEditLayout.editContent.setText("");
        binding.submitButton.performClick();
        assertEquals(screen.getString(R.string.hit_pass), ShadowToast.getTextOfLatestToast());
        binding.secondEditLayout.editContent.setText("wrong");
        // A wrong password reaches the server, so its error toast arrives asynchronously, and the
        // screen must stay open.
        binding.submitButton.performClick();
        waitToast("手机号或密码错误");
        assertFalse(screen.isFinishing());

        binding.secondEditLayout.editContent.setText("pass1234");
        binding.submitButton.performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        String token = AppApplication.getInstance().getTokenManager().getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, HeaderInterceptor.token);
        // No log line may contain the token, so a passing login never writes the session
        // credential to the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(token)));
        waitRoomUser(phone);
    }

    @Test
    public void codeLogin_countsDownAndChecksTheCode() throws Exception {
        String phone = TestServer.newPhone();
        TestServer.register(phone, "pass1234");
        LoginCodeActivity screen = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        screen.binding.firstEditLayout.editContent.setText(phone);
        // Tapping the text on the right of the code field asks the server for a code and starts
        // the resend countdown.
        screen.binding.secondEditLayout.rightText.performClick();
        waitToast("验证码已发送");
        // The text is not clickable while counting down, which blocks a resend.
        assertFalse(screen.binding.secondEditLayout.rightText.isClickable());
        // At 30.5 s of clock time the label reads 29s; another 30 s passes the end of the
        // countdown and the text is clickable again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(30500));
        ShadowLooper.idleMainLooper();
        assertEquals("29s", screen.binding.secondEditLayout.rightText.getText().toString());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        ShadowLooper.idleMainLooper();
        assertTrue(screen.binding.secondEditLayout.rightText.isClickable());

        String code = TestServer.api.smsCode(phone);
        screen.binding.agreeView.performClick();
        // Types whichever of two fixed codes differs from the real one, so the wrong-code case can
        // never match by chance.
        screen.binding.secondEditLayout.editContent.setText(code.equals("000000") ? "111111" : "000000");
        screen.binding.submitButton.performClick();
        waitToast("验证码错误或已过期");
        screen.binding.secondEditLayout.editContent.setText(code);
        screen.binding.submitButton.performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        waitRoomUser(phone);
    }

    @Test
    public void register_createsAccountAndRefusesTakenPhone() throws Exception {
        // Nothing is registered beforehand here; the screen itself must create the account.
        String phone = TestServer.newPhone();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        screen.binding.phoneEdit.editContent.setText(phone);
        screen.binding.codeEdit.rightText.performClick();
        waitToast("验证码已发送");
        screen.binding.passwordEdit.editContent.setText("pass1234");
        // The passwords differ and the code is still empty, so the first click must report the
        // missing code. Filling in the code then exposes the mismatch toast.
        screen.binding.repeatPasswordEdit.editContent.setText("pass12345");
        screen.binding.registerButton.performClick();
        assertEquals(screen.getString(R.string.toast_no_code), ShadowToast.getTextOfLatestToast());
        screen.binding.codeEdit.editContent.setText(TestServer.api.smsCode(phone));
        screen.binding.registerButton.performClick();
        assertEquals(screen.getString(R.string.toast_pwd_out_step), ShadowToast.getTextOfLatestToast());
        screen.binding.repeatPasswordEdit.editContent.setText("pass1234");
        screen.binding.registerButton.performClick();
        TestServer.waitFor(screen::isFinishing);
        // A direct login with the chosen password proves the account exists, independent of the
        // app's state.
        assertEquals(200, login(phone, "pass1234"));

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        again.binding.phoneEdit.editContent.setText(phone);
        // Same phone with an arbitrary code: the server is expected to report the taken number
        // rather than the code, and the screen stays open.
        again.binding.codeEdit.editContent.setText("123456");
        again.binding.passwordEdit.editContent.setText("other");
        again.binding.repeatPasswordEdit.editContent.setText("other");
        again.binding.registerButton.performClick();
        waitToast("该手机号已注册");
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgotThenReset_newPasswordLogsIn() throws Exception {
        String phone = TestServer.newPhone();
        TestServer.register(phone, "old12345");
        ForgotPassActivity forgot = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        // ForgotPassActivity uses the login layout's binding, hence the cast.
        ActivityLoginBinding binding = (ActivityLoginBinding) forgot.binding;
        binding.firstEditLayout.editContent.setText(phone);
        binding.secondEditLayout.rightText.performClick();
        waitToast("验证码已发送");
        binding.secondEditLayout.editContent.setText(TestServer.api.smsCode(phone));
        binding.submitButton.performClick();
        // The forgot screen hands off through an intent, which is replayed into ResetPassActivity
        // so that the phone and code it carries reach the reset request.
        Intent next = shadowOf(forgot).getNextStartedActivity();

        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, next).setup().get();
        reset.binding.firstEditLayout.editContent.setText("new12345");
        reset.binding.secondEditLayout.editContent.setText("new12345");
        reset.binding.submitButton.performClick();
        waitToast("密码已重置");
        // A successful reset finishes both screens, so the user does not land back on the forgot
        // step.
        assertTrue(reset.isFinishing());
        assertTrue(forgot.isFinishing());
        // The new password logs in with 200, and the old one is now refused with 400.
        assertEquals(200, login(phone, "new12345"));
        assertEquals(400, login(phone, "old12345"));
    }
}
