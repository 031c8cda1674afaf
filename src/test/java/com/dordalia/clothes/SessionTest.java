/*
 * Drives real activities under Robolectric against the local API server started by TestServer to
 * check session handling. An expired token sends the user back to login and empties the token in
 * both the header interceptor and the token manager. A recreated login screen keeps one view model
 * with a single observer. Network failures show as toasts and leave the screen open.
 */
package com.dordalia.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.ui.activity.LoginActivity;
import com.dordalia.clothes.ui.activity.UserActivity;
import com.dordalia.databinding.ActivityLoginBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

import app.network.HeaderInterceptor;
import shared.model.UserEntity;

/** Session rules of the data layer, through a screen and the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Runs before every test, so the base URL property points back at the server even after
     * unreachableOrOfflineShowsWhy has overwritten it.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** A dead token (code 403) clears the stored and in-memory token and opens LoginActivity. */
    @Test
    public void expiredSessionOpensLogin() throws Exception {
        // Signs in a fresh account the way the login flow would, so UserActivity starts with a
        // token the app holds as valid.
        UserEntity user = TestServer.loginUser();
        // Expiring sessions after sign-in means UserActivity's request is rejected, and that
        // rejection is what triggers the logout path.
        TestServer.api.expireSessions();
        Intent intent = new Intent(AppApplication.instance, UserActivity.class).putExtra("extra_user_key", user);
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();

        // The rejection arrives asynchronously, so the looper is pumped until the activity
        // finishes itself rather than asserting at once.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both the static header token and the persisted token must be empty; checking only one
        // would miss a later request still sending the old token.
        assertEquals("", HeaderInterceptor.token);
        assertEquals("", AppApplication.instance.getTokenManager().getToken());
    }

    /** A screen recreated by a configuration change keeps its view model, which then tells only the new screen. */
    @Test
    public void recreatedScreenLeavesOnlyTheNewListener() {
        // setup() runs create, start and resume, so the first instance has already registered as
        // an observer before the recreate.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity first = controller.get();
        LoginActivity second = controller.recreate().get();
        assertSame(first.viewModel, second.viewModel);
        // A single observer that is the new screen shows the old instance removed itself; a
        // leftover entry would hold a destroyed activity.
        assertEquals(List.of(second), second.viewModel.observers);
    }

    /** A request that can't reach the server, or can't be sent offline, shows why and leaves the screen open. */
    @Test
    public void unreachableOrOfflineShowsWhy() throws Exception {
        // Binding port 0 lets the OS pick a free port, and closing the socket at once leaves a
        // port nothing listens on, so the connection is refused.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = (ActivityLoginBinding) screen.binding;
        binding.agreeView.performClick();
        binding.firstEditLayout.editContent.setText(TestServer.newPhone());
        binding.secondEditLayout.editContent.setText("pass1234");
        binding.submitButton.performClick();
        // The failure toast is expected to name the port, which tells this connection error apart
        // from any other toast.
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(String.valueOf(port)));

        // With no active network the second submit is refused before any request, so the toast is
        // checked at once with no wait.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        binding.submitButton.performClick();
        assertEquals(screen.getString(R.string.NO_INTERNET_CONNECTIVITY), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
