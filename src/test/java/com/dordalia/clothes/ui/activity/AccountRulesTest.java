package com.dordalia.clothes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.TestServer;
import com.dordalia.clothes.base.AppApplication;
import com.dordalia.databinding.ActivityLoginBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules under the account jobs that the job tests do not reach: password checks of three screens, an HTTP error reply. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** The toast that a click shows at once (null when none: the click went on to a request). */
    static String toastOf(View button) {
        // Reset first so a toast from an earlier click is not returned.
        ShadowToast.reset();
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** An empty or mismatched password is refused on the screen with the check's text (no request is sent). */
    @Test
    public void emptyOrMismatchedPasswordsAreRefused() {
        String hitPass = AppApplication.instance.getString(R.string.hit_pass);
        // The password fields stay empty.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.binding.phoneEdit.editContent.setText(TestServer.newPhone());
        register.binding.codeEdit.editContent.setText("123456");
        assertEquals(hitPass, toastOf(register.binding.registerButton));

        Intent intent = new Intent(AppApplication.instance, ResetPassActivity.class)
                .putExtra("key_mobile_extra", TestServer.newPhone()).putExtra("key_code_extra", "123456");
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, intent).setup().get();
        // Both fields empty first, then filled with different passwords.
        assertEquals(hitPass, toastOf(reset.binding.submitButton));
        reset.binding.firstEditLayout.editContent.setText("new12345");
        reset.binding.secondEditLayout.editContent.setText("new54321");
        assertEquals(reset.getString(R.string.toast_pwd_out_step), toastOf(reset.binding.submitButton));
        assertFalse(reset.isFinishing());

        ModifyPassActivity modify = Robolectric.buildActivity(ModifyPassActivity.class).setup().get();
        modify.binding.newPasswordEdit.setText("new12345");
        modify.binding.repeatPasswordEdit.setText("new12345");
        // New and repeated passwords match, so the refusal comes from the field left empty.
        assertEquals(hitPass, toastOf(modify.binding.appBar.rightView));
        assertFalse(modify.isFinishing());
    }

    /** An HTTP error status (no {code,msg} body) shows the server-unreachable text and leaves the screen open. */
    @Test
    public void httpErrorStatusShowsServerNotReachable() throws Exception {
        String phone = TestServer.newPhone();
        // The account exists, so only the HTTP error status can make the login fail.
        TestServer.register(phone, "pass1234");
        // The AI host answers 404 on every API path.
        System.setProperty("api.base.url", TestServer.ai.url().replace("dailyreport/", ""));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = (ActivityLoginBinding) screen.binding;
        binding.agreeView.performClick();
        binding.firstEditLayout.editContent.setText(phone);
        binding.secondEditLayout.editContent.setText("pass1234");
        binding.submitButton.performClick();
        String unreachable = screen.getString(R.string.STR_SERVER_NOT_REACHABLE_ERROR);
        // The request runs in the background, so the test waits for the toast.
        TestServer.waitFor(() -> unreachable.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
