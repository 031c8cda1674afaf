/*
 * Checks start-up from whichever activity the manifest declares as launcher. On a first run a
 * privacy dialog shows: its two links open web pages, agreeing stores consent and moves on to
 * login after a delay, and disagreeing quits. On a later run with a stored account, the splash
 * goes to MainActivity instead, and its bottom navigation switches between the home and my tabs.
 * Consent is read back from the same SharedPreferences that the token manager's store uses.
 */
package com.dordalia.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.ui.activity.AppWebActivity;
import com.dordalia.clothes.ui.activity.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.PrivacyDialog;

/** First start, routing and the Home/My tabs, through the manifest's Application and launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() throws Exception {
        // launch resolves ACTION_MAIN with CATEGORY_LAUNCHER inside the app's own package, loads
        // that class by name and runs it through setup(). If nothing matches, resolveActivity
        // returns null and the call fails.
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String name = context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
    }

    private static SharedPreferences prefs() {
        return AppApplication.instance.tokenManager.store.appPrefs;
    }

    @Test
    public void firstStartShowsPrivacyDialogAndAgreeOpensLogin() throws Exception {
        // With fresh preferences the first_into_app flag is missing and read as true, so the
        // dialog shows.
        Activity splash = launch();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Each link click must start AppWebActivity with the page address under extra_web_url, and
        // the two links must give different addresses.
        dialog.userAgreementView.performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/docs/user", page.getStringExtra("extra_web_url"));
        dialog.privacyPolicyView.performClick();
        assertEquals("https://portal.example/docs/private", shadowOf(splash).getNextStartedActivity().getStringExtra("extra_web_url"));

        // The flag is read back before any looper time passes, so agreeing must write it to the
        // preferences right away.
        dialog.agreeView.performClick();
        assertFalse(prefs().getBoolean("first_into_app", true));
        // Nothing has started at 299 ms and one more millisecond starts it, which pins the delay
        // before login to exactly 300 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeQuits() throws Exception {
        // Disagreeing finishes the splash without storing consent, so the flag still reads its
        // default true and the dialog would show again on the next start.
        Activity splash = launch();
        ((PrivacyDialog) ShadowDialog.getLatestDialog()).disagreeView.performClick();
        assertTrue(splash.isFinishing());
        assertTrue(prefs().getBoolean("first_into_app", true));
    }

    @Test
    public void laterStartWithSavedAccountOpensMainWhoseTabsSwitch() throws Exception {
        // Starting the server and signing in leaves a token and a Room user behind, the saved
        // account this path routes on.
        TestServer.start();
        TestServer.loginUser();
        // Marking the first run as done skips the dialog, which is checked next by asserting that
        // no dialog was shown.
        prefs().edit().putBoolean("first_into_app", false).commit();
        Activity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // The same 300 ms delay applies on this path before the next screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric records the started intent but does not launch it, so it is replayed into a
        // new MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Tab state is checked through the nav host's controller by destination ID, not by what is
        // drawn.
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
        // A bottom-bar click navigates through the controller, and idling the looper lets the
        // fragment transaction complete.
        main.findViewById(R.id.navigation_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_my, nav.getCurrentDestination().getId());
        // Single-top to the current tab keeps its fragment shown.
        nav.navigate(R.id.navigation_my, null, new NavOptions.Builder().setLaunchSingleTop(true).build());
        shadowOf(Looper.getMainLooper()).idle();
        // Looks up the my-tab fragment in the nav host's child manager under its destination ID as
        // tag; a null, detached or hidden fragment would mean the repeat navigation disturbed the
        // shown tab.
        Fragment my = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .findFragmentByTag(String.valueOf(R.id.navigation_my));
        assertTrue(my != null && my.isAdded() && !my.isHidden());
        // Switching back to home confirms that the tabs work in both directions.
        main.findViewById(R.id.navigation_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());
    }
}
