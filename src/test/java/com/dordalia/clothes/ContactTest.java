/*
 * Tests the emergency contact list and editor against TestServer. Each test logs in a user, may
 * seed contacts with direct posts, then opens ContactActivity with that user's uuid. Robolectric
 * records started activities instead of running them, so the editor is built from the recorded
 * intent with openEditor. finishEditor must follow a save, because it waits for the editor to
 * finish and then feeds its result back to the list by hand. Each test checks both the list
 * adapter and the contacts the server stores.
 */
package com.dordalia.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dordalia.clothes.ui.activity.ContactActivity;
import com.dordalia.clothes.ui.activity.ContactAddActivity;
import com.dordalia.clothes.ui.adapters.ContactListAdapter;
import com.dordalia.databinding.ActivityContactAddBinding;
import com.dordalia.databinding.ActivityContactBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shared.model.UserEntity;

/** Issue 5: emergency contacts through ContactActivity, ContactAddActivity and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private UserEntity user;

    /**
     * A fresh login runs before every test. The first assertion of
     * listShowsServerContactsOrNothing relies on this user having no contacts yet.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        user = TestServer.loginUser();
    }

    private JsonArray serverContacts() throws Exception {
        // The contacts are read straight from the server's "data" array, independent of what the
        // screen shows.
        return TestServer.post("users/getAppContactByUuid", "uuid", user.uuid).getAsJsonArray("data");
    }

    private ContactActivity openList() throws Exception {
        ContactActivity list = Robolectric.buildActivity(ContactActivity.class,
                new Intent().putExtra("extra_user_uuid_key", user.uuid)).setup().get();
        // The wait covers both the bound contacts and the adapter's count. Waiting only for
        // mContacts would race the adapter's own update of its list.
        TestServer.waitFor(() -> binding(list).mContacts != null && list.adapter.getItemCount() == binding(list).mContacts.size());
        return list;
    }

    private static ActivityContactBinding binding(ContactActivity list) {
        // The activity's binding field is cast to the generated layout class so its views and
        // bound variables can be reached.
        return (ActivityContactBinding) list.binding;
    }

    private static ActivityContactAddBinding binding(ContactAddActivity add) {
        return (ActivityContactAddBinding) add.binding;
    }

    /** Starts the editor the list asked for and hands its result back to the list. */
    private static ContactAddActivity openEditor(ContactActivity list) {
        // getNextStartedActivity consumes the recorded intent, and the assertion confirms the list
        // asked for the editor, not some other screen.
        Intent request = shadowOf(list).getNextStartedActivity();
        assertEquals(ContactAddActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(ContactAddActivity.class, request).setup().get();
    }

    private static void finishEditor(ContactActivity list, ContactAddActivity add) throws Exception {
        // The editor finishes only after the server accepted the save, so waiting on isFinishing
        // orders the steps. The result must be RESULT_OK.
        TestServer.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The list's recorded for-result intent is paired with the editor's result intent, which
        // is delivered as if the editor had returned to the list.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    private static View findBridgeView(View view) {
        // The search is depth-first and returns the first view tagged with a SwipeMenuBridge,
        // which is the swipe menu button; it returns null when none is found.
        if (view.getTag() instanceof SwipeMenuBridge) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findBridgeView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private void addOnServer(String name, String mobile) throws Exception {
        // A failed seed trips this assertion on the server's code, so it is not mistaken for a
        // fault in the list.
        assertEquals(200, TestServer.post("users/addAppContact", "uuid", user.uuid, "contactName", name, "contactPhone", mobile).get("code").getAsInt());
    }

    @Test
    public void listShowsServerContactsOrNothing() throws Exception {
        // With no contacts, the list opens empty. The two seeded contacts then appear in the order
        // they were added.
        assertEquals(0, openList().adapter.getItemCount());
        addOnServer("王五", "13800000001");
        addOnServer("赵六", "13800000002");
        ContactActivity list = openList();
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("王五", list.adapter.getCurrentList().get(0).name);
        assertEquals("13800000002", list.adapter.getCurrentList().get(1).mobile);
    }

    @Test
    public void addChecksInputThenAppearsInList() throws Exception {
        ContactActivity list = openList();
        binding(list).appBar.rightView.performClick();
        ContactAddActivity add = openEditor(list);
        TestServer.waitFor(() -> binding(add).mContactInfo != null);

        // With the name empty and a valid mobile, saving is refused with a toast.
        binding(add).mobileField.nameEdit.setText("13800000003");
        binding(add).appBar.rightView.performClick();
        assertEquals(add.getString(R.string.toast_auth_id_has_empty), ShadowToast.getTextOfLatestToast());
        binding(add).nameField.nameEdit.setText("孙七");
        binding(add).mobileField.nameEdit.setText("1380000");
        // Without the reset, the next assertion could pass on the earlier toast. With a name but a
        // 7-digit mobile, saving must raise the toast again, and nothing reaches the server.
        ShadowToast.reset();
        binding(add).appBar.rightView.performClick();
        assertEquals(add.getString(R.string.toast_auth_id_has_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, serverContacts().size());

        // With both fields valid, the save goes through, the list reloads to one row, and the
        // server holds one contact.
        binding(add).mobileField.nameEdit.setText("13800000003");
        binding(add).appBar.rightView.performClick();
        finishEditor(list, add);
        TestServer.waitFor(() -> list.adapter.getItemCount() == 1);
        assertEquals("孙七", list.adapter.getCurrentList().get(0).name);
        assertEquals(1, serverContacts().size());
    }

    @Test
    public void editShowsValuesAndSavesChange() throws Exception {
        addOnServer("王五", "13800000001");
        ContactActivity list = openList();
        // The RecyclerView lays out rows only after the data arrives, so the test waits for the
        // first row's holder before tapping it.
        TestServer.waitFor(() -> binding(list).contactList.findViewHolderForAdapterPosition(0) != null);
        ((ContactListAdapter.ContactViewHolder) binding(list).contactList.findViewHolderForAdapterPosition(0)).binding.rootLayout.performClick();
        ContactAddActivity edit = openEditor(list);
        assertEquals("王五", binding(edit).nameField.nameEdit.getText().toString());
        assertEquals("13800000001", binding(edit).mobileField.nameEdit.getText().toString());
        // Saving unchanged values is refused with the same toast as an empty field, and the editor
        // stays open.
        binding(edit).appBar.rightView.performClick();
        assertEquals(edit.getString(R.string.toast_auth_id_has_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        binding(edit).nameField.nameEdit.setText("王五五");
        binding(edit).appBar.rightView.performClick();
        finishEditor(list, edit);
        // The list is polled until the reload shows the new name. The server record carries the
        // changed name and the unchanged mobile.
        TestServer.waitFor(() -> "王五五".equals(list.adapter.getCurrentList().get(0).name));
        JsonObject stored = serverContacts().get(0).getAsJsonObject();
        assertEquals("王五五", stored.get("name").getAsString());
        assertEquals("13800000001", stored.get("mobile").getAsString());
    }

    @Test
    public void swipeDeleteRemovesOnServerAndFromList() throws Exception {
        addOnServer("王五", "13800000001");
        addOnServer("赵六", "13800000002");
        ContactActivity list = openList();
        TestServer.waitFor(() -> binding(list).contactList.findViewHolderForAdapterPosition(0) != null);
        // Opening the first row's right menu makes its menu views exist, so findBridgeView can
        // find the delete button.
        binding(list).contactList.smoothOpenRightMenu(0);
        View delete = findBridgeView(binding(list).contactList.findViewHolderForAdapterPosition(0).itemView);
        delete.performClick();
        // After the delete, only the second seeded contact remains, both in the adapter and on the
        // server.
        TestServer.waitFor(() -> list.adapter.getItemCount() == 1);
        assertEquals("赵六", list.adapter.getCurrentList().get(0).name);
        JsonArray stored = serverContacts();
        assertEquals(1, stored.size());
        assertEquals("赵六", stored.get(0).getAsJsonObject().get("name").getAsString());
    }
}
