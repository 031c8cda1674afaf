/*
 * Drives the settings screen under Robolectric against a test server: before each test a user is
 * logged in, and openSetting returns SettingActivity only once its binding holds that user. Each
 * test clicks one settings row and follows it: password change, logout, device unbinding, app
 * exit, and web or PDF pages. A click only queues an intent, so the test takes it from the
 * shadow's started-activity queue and builds the next activity from it. Results are checked in the
 * UI (toasts, dialogs, finishing state) and behind it: server logins, the stored token, prefs, the
 * local user table and the BLE manager's connection map.
 */
package com.dordalia.clothes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dordalia.clothes.MainActivity;
import com.dordalia.clothes.R;
import com.dordalia.clothes.TestServer;
import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.data.room.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import app.network.HeaderInterceptor;
import app.util2.PrefsHelper;
import shared.model.UserEntity;
import standin.Garment;
import standin.GarmentLink;

/** Issue 9 jobs 1-5 through SettingActivity, ModifyPassActivity and AppWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * Set by setUp before each test; its phone and uuid name the account in the password and
     * report tests.
     */
    UserEntity user;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test has a running server and a logged-in user in user.
        TestServer.start();
        user = TestServer.loginUser();
    }

    static SettingActivity openSetting() throws InterruptedException {
        // setup() takes the activity through create, start and resume, but the user reaches the
        // binding later, so the screen is returned only once binding.user is set.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.waitFor(() -> screen.binding.user != null);
        // Flushes pending bindings so the views show the user before a test clicks them.
        screen.binding.executePendingBindings();
        return screen;
    }

    /**
     * Walks ModifyPassActivity through three submits: a repeat mismatch, a wrong old password,
     * then the right one.
     */
    @Test
    public void changePassword_checksFieldsAndOldPassword() throws Exception {
        SettingActivity setting = openSetting();
        // Under Robolectric the click starts nothing by itself; the queued intent is read back and
        // ModifyPassActivity is built from it by hand.
        setting.binding.modifyPassMenu.getRoot().performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        ModifyPassActivity screen = Robolectric.buildActivity(ModifyPassActivity.class, intent).setup().get();
        screen.binding.executePendingBindings();
        screen.binding.oldPasswordEdit.setText("pass1234");
        screen.binding.newPasswordEdit.setText("new12345");
        // New and repeat passwords differ, so the submit button in the app bar must answer with
        // the toast_pwd_out_step toast.
        screen.binding.repeatPasswordEdit.setText("new99999");
        screen.binding.appBar.rightView.performClick();
        assertEquals(screen.getString(R.string.toast_pwd_out_step), ShadowToast.getTextOfLatestToast());

        screen.binding.repeatPasswordEdit.setText("new12345");
        // The two new fields now agree but the old password is wrong, so the server's old-password
        // error arrives as a toast and the screen must stay open.
        screen.binding.oldPasswordEdit.setText("wrong");
        screen.binding.appBar.rightView.performClick();
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("原密码错误"));
        assertFalse(screen.isFinishing());

        screen.binding.oldPasswordEdit.setText("pass1234");
        // With the right old password the screen finishes; the logins then prove the server
        // swapped the password: the new one gives 200 and the old one 400.
        screen.binding.appBar.rightView.performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals(200, AccountScreensTest.login(user.phone, "new12345"));
        assertEquals(400, AccountScreensTest.login(user.phone, "pass1234"));
    }

    @Test
    public void logout_clearsTokenAndUserThenOpensLogin() throws Exception {
        SettingActivity setting = openSetting();
        // Finishing, starting LoginActivity and clearing the token are checked right after the
        // click; the binding's user is cleared later, hence the wait before the table is read.
        setting.binding.logoutMenu.getRoot().performClick();
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The token is checked in both places that hold it: the token manager and the
        // interceptor's static field.
        assertEquals("", AppApplication.getInstance().getTokenManager().getToken());
        assertEquals("", HeaderInterceptor.token);
        TestServer.waitFor(() -> setting.binding.user == null);
        // Zero rows in the user table means the stored user was deleted, not just dropped from the
        // binding; try-with-resources closes the cursor.
        try (android.database.Cursor rows = AppDatabase.instance.query("SELECT * FROM user", null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void unbind_confirmClearsAndDisconnects_cancelKeeps() throws Exception {
        SettingActivity setting = openSetting();
        setting.binding.unbindMenu.getRoot().performClick();
        // With no device address saved yet, unbind opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        Garment garment = new Garment("C0:FF:EE:00:09:01", 75, 36);
        f.c.b.a.a_2.a.a(new f.c.b.e.b(GarmentLink.advertise(garment, Garment.NAME)), new f.c.b.d.b_2() {
            public void a() {
            }

            public void b(f.c.b.f.a exception) {
            }
        });
        // Runs the callbacks the connection posted to the main looper before unbind is tried.
        ShadowLooper.idleMainLooper();
        // Saving the address is what makes unbind ask for confirmation.
        PrefsHelper.putString("torvovik_device_address", garment.address);
        setting.binding.unbindMenu.getRoot().performClick();
        // Cancel must keep both the saved address and the manager's connection under that address.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_cancle).performClick();
        assertEquals(garment.address, PrefsHelper.getString("torvovik_device_address"));
        assertTrue(f.c.b.a.a_2.a.d_3.a.containsKey(garment.address));

        setting.binding.unbindMenu.getRoot().performClick();
        // Confirm must set the saved address to an empty string and close every connection, so the
        // whole map is checked, not just this key.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit_confirm).performClick();
        assertEquals("", PrefsHelper.getString("torvovik_device_address"));
        assertTrue(f.c.b.a.a_2.a.d_3.a.isEmpty());
    }

    @Test
    public void exit_confirmClosesTheAppsActivities_cancelStays() throws Exception {
        // MainActivity is built first so exit has a second activity to close.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = openSetting();
        setting.binding.appBar.rightView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must dismiss the dialog and finish neither activity.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing() || setting.isFinishing());

        setting.binding.appBar.rightView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Confirm must finish both activities, including MainActivity, which is not in front.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void webPages_loadInWebView_pdfReportGoesToPdfView() throws Exception {
        SettingActivity setting = openSetting();
        // The privacy row's intent carries the title and URL extras; the page must show the
        // privacy title and hand that URL to the WebView.
        setting.binding.privacyMenu.getRoot().performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        AppWebActivity page = Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
        page.binding.executePendingBindings();
        assertEquals(setting.getString(R.string.setting_privacy_policy), page.binding.appBar.titleView.getText().toString());
        assertEquals(intent.getStringExtra("extra_web_url"), shadowOf(page.binding.webView).getLastLoadedUrl());

        // Seeds a long record for the user, then asks the list endpoint for state 1, that month,
        // first page of 10, and takes the first record's reportUrl.
        TestServer.api.seedLongRecord(user.uuid, "2026-12-01 08:00:00", "2026-12-02 08:00:00");
        String reportUrl = TestServer.post("ecg/getLongDataByUuid", "uuid", user.uuid, "state", "1", "time", "2026-12",
                "pageNo", "1", "number", "10").getAsJsonObject("data").getAsJsonArray("records").get(0)
                .getAsJsonObject().get("reportUrl").getAsString();
        intent = new Intent(setting, AppWebActivity.class).putExtra("extra_web_title", "报告").putExtra("extra_web_url", reportUrl);
        // A report URL opens the same activity, which must fetch the file into the PDF view
        // instead of the WebView: the file must start with the PDF signature and the WebView must
        // load nothing.
        AppWebActivity report = Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
        TestServer.waitFor(() -> report.binding.pdfView.file != null);
        assertTrue(new String(Files.readAllBytes(report.binding.pdfView.file.toPath())).startsWith("%PDF"));
        assertNull(shadowOf(report.binding.webView).getLastLoadedUrl());
    }
}
