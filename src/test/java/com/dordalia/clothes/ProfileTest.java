/*
 * Drives the My tab, the profile screen, the nickname screen and the real-name form under
 * Robolectric against TestServer. It checks both the server's stored user and the Room user the
 * DAO emits. setUp starts the server, logs in and begins observing the DAO's user LiveData into
 * room, so each test can wait for Room to catch up after a save. Helpers open activities with the
 * user in the intent extra, answer the photo chooser with a camera bitmap or an album file, and
 * click views in the latest dialog.
 */
package com.dordalia.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.ui.activity.EcgRecordActivity;
import com.dordalia.clothes.ui.activity.NiceNameActivity;
import com.dordalia.clothes.ui.activity.RealNameActivity;
import com.dordalia.clothes.ui.activity.RealNameSubActivity;
import com.dordalia.clothes.ui.activity.SettingActivity;
import com.dordalia.clothes.ui.activity.UserActivity;
import com.dordalia.clothes.ui.fragment.MyFragment;
import com.dordalia.databinding.ActivityMainBinding;
import com.dordalia.databinding.FragmentMyBindingImpl;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.di.AppComponent;
import app.image.transform.CircleCrop;
import com.bigkoo.pickerview.view.TimePickerView;
import shared.model.UserEntity;

/** Issue 4: My tab, profile page, nickname and real-name verification through the screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The user TestServer logged in for this test; its uuid keys every server lookup and it
     * travels to each screen in the intent extra.
     */
    private UserEntity user;
    /** The Room user as the DAO's LiveData last delivered it. */
    private final AtomicReference<UserEntity> room = new AtomicReference<>();

    /**
     * Runs before each test, so every test starts with a started server, a fresh login and a live
     * Room observer.
     */
    @Before
    public void setUp() throws Exception {
        // The server must be started before the login and before any screen issues requests.
        TestServer.start();
        user = TestServer.loginUser();
        // observeForever needs no lifecycle owner, so room keeps updating for the whole test and
        // never stops with a screen; each emission replaces the held value.
        AppComponent.getRepository((AppComponent) AppApplication.instance.generatedComponent()).dao.getUser().observeForever(room::set);
    }

    /**
     * Reads the user back from the server by uuid and returns only the reply's data object, so
     * tests compare what was stored rather than what the screen shows.
     */
    private JsonObject serverUser() throws Exception {
        return TestServer.post("users/findByUuid", "uuid", user.uuid).getAsJsonObject("data");
    }

    /**
     * Builds the activity with the user as the extra_user_key extra and runs it through setup,
     * which takes it to the resumed state before returning.
     */
    private static <T extends Activity> T open(Class<T> type, UserEntity user) {
        return Robolectric.buildActivity(type, new Intent().putExtra("extra_user_key", user)).setup().get();
    }

    /** Answers the camera/album chooser with a camera bitmap or an image from the album. */
    private static void pickPhoto(Activity activity, boolean camera) {
        // The chooser must be the next started activity, so this is called straight after the
        // take-photo or album click that fires it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // nanoTime keeps each call's content URI distinct, so several picks in one test register
        // separate streams instead of reusing one.
        Uri uri = Uri.parse("content://media/photo" + System.nanoTime());
        // Three arbitrary bytes serve as the file body; the upload only needs readable content
        // behind the URI.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // A camera answer carries a 2×2 bitmap in the data extra, while an album answer carries
        // the URI as the intent data; both come back with RESULT_OK.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, camera
                ? new Intent().putExtra("data", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)) : new Intent().setData(uri));
    }

    /**
     * Looks the view up in the most recently shown dialog, so it must follow the click that opened
     * that dialog and not an older one.
     */
    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Opens MainActivity on its 我的 tab once the user is bound. */
    private static MyFragment openMyTab(MainActivity main) throws Exception {
        ((ActivityMainBinding) main.binding).bottomNavigation.setSelectedItemId(R.id.navigation_my);
        // The fragment is found asynchronously inside the loop below, so it is held in a reference
        // the lambda can write.
        AtomicReference<MyFragment> my = new AtomicReference<>();
        // MyFragment lives in a child fragment manager of one of the activity's fragments, so each
        // host's children are scanned on every poll.
        TestServer.waitFor(() -> {
            for (Fragment host : main.getSupportFragmentManager().getFragments())
                for (Fragment f : host.getChildFragmentManager().getFragments())
                    if (f instanceof MyFragment) my.set((MyFragment) f);
            // Finding the fragment is not enough; the wait also needs its model bound, because the
            // text checks read from that model.
            return my.get() != null && my.get().binding.mModel != null;
        });
        // Flushes the data binding so the text views reflect the model now rather than on the next
        // frame.
        my.get().binding.executePendingBindings();
        return my.get();
    }

    /** The view shows the picture Glide decoded from the uploaded file, not the layout's placeholder. */
    private static boolean showsPicture(ImageView view) {
        // The layout's placeholder is not a BitmapDrawable, so this is true only once a decoded
        // bitmap has replaced it.
        return view.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void myTabShowsUserAndOpensProfileHistoryAndSettings() throws Exception {
        // A fresh MainActivity needs no extras; the tab reads the logged-in user itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment my = openMyTab(main);
        assertEquals(user.username, my.binding.nicknameText.getText().toString());
        assertEquals(user.phone, my.binding.phoneText.getText().toString());

        // Before the user LiveData has emitted, the profile and history entries do nothing.
        UserEntity shown = my.binding.mModel;
        // Clearing the model simulates the state before the LiveData first emits; the clicks below
        // must then start nothing.
        my.binding.setModel(null);
        my.binding.phoneText.performClick();
        my.binding.menuLabelFirst.rootLayout.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The model is restored so the same clicks can now be checked for the intents they start.
        my.binding.setModel(shown);

        my.binding.phoneText.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the whole user as a Serializable extra, while the history screen
        // further down gets only the uuid string.
        assertEquals(user.uuid, ((UserEntity) profile.getSerializableExtra("extra_user_key")).uuid);
        my.binding.menuLabelFirst.rootLayout.performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(EcgRecordActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(user.uuid, history.getStringExtra("extra_user_uuid_key"));
        my.binding.menuLabelSecond.rootLayout.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileRefreshesUploadsAvatarAndSavesSexAndBirthday() throws Exception {
        // The name is changed on the server before the screen opens, so the screen showing it
        // proves that it refreshes from the server rather than from the passed-in copy.
        TestServer.post("users/udpUsersByUuid", "uuid", user.uuid, "username", "server name");
        UserActivity activity = open(UserActivity.class, user);
        TestServer.waitFor(() -> "server name".equals(activity.binding.getUser().username));

        activity.binding.photoMenu.rootLayout.performClick();
        click(R.id.tv_take_photo);
        pickPhoto(activity, true);
        // The photo URL is bound asynchronously after the upload, so each poll flushes bindings
        // before reading imageUrl; a URL containing /files/ marks a finished upload.
        TestServer.waitFor(() -> {
            activity.binding.executePendingBindings();
            return String.valueOf(activity.binding.photoMenu.imageUrl).contains("/files/");
        });
        TestServer.waitFor(() -> showsPicture(activity.binding.photoMenu.menuImage));
        // A new My tab must also show the uploaded picture, which shows that the new photo reached
        // the shared user data.
        MyFragment my = openMyTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        TestServer.waitFor(() -> showsPicture(((FragmentMyBindingImpl) my.binding).imageView));

        // Snapshot of the server user, compared later to prove that both cancel paths sent
        // nothing.
        JsonObject before = serverUser();
        activity.binding.sexMenu.rootLayout.performClick();
        click(R.id.tv_cancel);
        // Cancelling the sex dialog must dismiss it without a choice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.binding.birthdateMenu.rootLayout.performClick();
        TimePickerView picker = activity.birthdatePicker;
        assertTrue(picker.isShowing());
        // DatePicker months count from zero, so the month argument 4 becomes 05 in the saved
        // string checked below.
        picker.datePicker.updateDate(1990, 4, 6);
        // Cancelling after changing the date must close the picker and discard the change.
        picker.customView.findViewById(R.id.cancel_button).performClick();
        assertFalse(picker.isShowing());
        TestServer.waitFor(() -> true);
        // The server record must equal the snapshot exactly, so neither cancel triggered an
        // update.
        assertEquals(before, serverUser());

        activity.binding.sexMenu.rootLayout.performClick();
        // The female choice is saved and stored as the string the wait below expects.
        click(R.id.tv_sex_female);
        TestServer.waitFor(() -> "女".equals(activity.binding.getUser().sex));
        activity.binding.birthdateMenu.rootLayout.performClick();
        picker.datePicker.updateDate(1990, 4, 6);
        // Confirming the picker saves the date, formatted as year-month-day with zero padding.
        picker.customView.findViewById(R.id.iv_sub).performClick();
        TestServer.waitFor(() -> "1990-05-06".equals(activity.binding.getUser().birthdate));

        JsonObject server = serverUser();
        assertEquals("女", server.get("sex").getAsString());
        assertEquals("1990-05-06", server.get("birthdate").getAsString());
        // The server photo must be the URL the profile shows, so the avatar upload was saved to
        // the user record too.
        assertEquals(activity.binding.getUser().photo, server.get("photo").getAsString());
        // Room is updated after the server, so the test waits for the birthdate before reading the
        // other fields.
        TestServer.waitFor(() -> "1990-05-06".equals(room.get().birthdate));
        assertEquals("女", room.get().sex);
        assertEquals(server.get("photo").getAsString(), room.get().photo);
        // Room also keeps the name that was renamed on the server at the start, so saves merge
        // into the refreshed user rather than the stale extra.
        assertEquals("server name", room.get().username);
    }

    @Test
    public void nicknameRefusesEmptyAndSavesNewName() throws Exception {
        // Built with no user extra, so the save reaches the server without a known user and gets
        // its error.
        NiceNameActivity noUser = Robolectric.buildActivity(NiceNameActivity.class).setup().get();
        noUser.binding.nameInput.setText("小明");
        noUser.binding.appBar.rightView.performClick();
        // The toast text ends with the server's message; the screen must stay open on failure.
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("用户不存在"));
        assertFalse(noUser.isFinishing());

        NiceNameActivity activity = open(NiceNameActivity.class, user);
        activity.binding.nameInput.setText("");
        activity.binding.appBar.rightView.performClick();
        // An empty name is refused locally with a resource toast, before any request is made.
        assertEquals(activity.getString(R.string.toast_edit_username), ShadowToast.getTextOfLatestToast());

        activity.binding.nameInput.setText("小明");
        activity.binding.appBar.rightView.performClick();
        // A successful save closes the screen, and the name then appears on the server and in
        // Room.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("小明", serverUser().get("username").getAsString());
        TestServer.waitFor(() -> "小明".equals(room.get().username));
    }

    /** Circle-cropped pictures of different borders keep apart in Glide's disk cache. */
    @Test
    public void circleCropCacheKeyHoldsTheBorder() throws Exception {
        MessageDigest white = MessageDigest.getInstance("SHA-256");
        MessageDigest black = MessageDigest.getInstance("SHA-256");
        // Same border width and different colours; if colour were left out of the disk-cache key,
        // both digests would be equal.
        new CircleCrop(1, Color.WHITE).updateDiskCacheKey(white);
        new CircleCrop(1, Color.BLACK).updateDiskCacheKey(black);
        assertFalse(Arrays.equals(white.digest(), black.digest()));
    }

    /** Fills the form (name, sex, ID number, three photos) and submits it. */
    private static void submitRealName(RealNameActivity activity, String name) throws Exception {
        // nameField and idField share one layout, so both inputs are reached through nameEdit.
        activity.binding.nameField.nameEdit.setText(name);
        activity.binding.idField.nameEdit.setText("110101199003070011");
        activity.binding.sexField.selectText.performClick();
        // The sex selector opens a dialog, so the male option is clicked in the latest dialog.
        click(R.id.tv_sex_male);
        // Three pictures are needed: both image views of frontUpload and the back view of
        // backUpload, each uploaded through the album path.
        for (android.view.View photo : new android.view.View[]{activity.binding.frontUpload.frontImageView,
                activity.binding.frontUpload.backImageView, activity.binding.backUpload.backImageView}) {
            photo.performClick();
            click(R.id.tv_take_photo);
            pickPhoto(activity, false);
            // Each upload must finish before the next photo click, since pickPhoto reads the next
            // started activity.
            TestServer.waitFor(() -> uploaded(activity, photo));
        }
        // The app-bar right view submits the form.
        activity.binding.appBar.rightView.performClick();
    }

    /**
     * Maps a clicked photo view to the activity field that receives its uploaded URL; any view
     * other than the first two falls through to handImageUrl.
     */
    private static boolean uploaded(RealNameActivity activity, android.view.View photo) {
        if (photo == activity.binding.frontUpload.frontImageView) return activity.frontImageUrl != null;
        if (photo == activity.binding.frontUpload.backImageView) return activity.reverseImageUrl != null;
        return activity.handImageUrl != null;
    }

    @Test
    public void realNameIsCheckedAddedThenUpdated() throws Exception {
        RealNameActivity activity = open(RealNameActivity.class, user);
        activity.binding.appBar.rightView.performClick();
        // Submitting an empty form shows the missing-fields toast and leaves the server state at
        // 0.
        assertEquals(activity.getString(R.string.toast_auth_id_has_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("0", serverUser().get("authentication_state").getAsString());

        submitRealName(activity, "张三");
        TestServer.waitFor(activity::isFinishing);
        // A first submission finishes the form and opens RealNameSubActivity.
        assertEquals(RealNameSubActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestServer.waitFor(() -> room.get().isAuthenticated());
        assertEquals("张三", room.get().authenticationName);

        // Reopened with the Room user, who is now authenticated, so this submission updates the
        // existing verification instead of adding one.
        RealNameActivity again = open(RealNameActivity.class, room.get());
        submitRealName(again, "李四");
        TestServer.waitFor(again::isFinishing);
        JsonObject server = serverUser();
        // After the update the server reports state 3 with the new name.
        assertEquals("3", server.get("authentication_state").getAsString());
        assertEquals("李四", server.get("authentication_name").getAsString());
        TestServer.waitFor(() -> "李四".equals(room.get().authenticationName));

        UserActivity profile = open(UserActivity.class, user);
        // The wait covers both the profile's refreshed ID number and Room holding one, since the
        // form reopened below is filled from that data.
        TestServer.waitFor(() -> "110101199003070011".equals(profile.binding.getUser().idNumber) && room.get().idNumber != null);
        profile.binding.realNameMenu.rootLayout.performClick();
        Intent form = shadowOf(profile).getNextStartedActivity();
        // The form is rebuilt from the exact intent the profile started, so the prefilled ID
        // number comes from that intent's extras.
        RealNameActivity reopened = Robolectric.buildActivity(RealNameActivity.class, form).setup().get();
        assertEquals("110101199003070011", reopened.binding.idField.nameEdit.getText().toString());
    }
}
