/*
 * Shows a user's contacts in a swipeable list. Each row can be deleted from its swipe menu, and
 * the list reloads after the add/edit screen returns. initView reads the user uuid from the
 * intent, wires up the list and requests the contacts. The loaded list is stored on the binding's
 * mContacts and handed to the adapter, and both removals and refreshes work on that same list. A
 * delete tap captures the contact and asks the view model to delete it, and the row holding that
 * contact is removed when the answer arrives.
 */
package com.dordalia.clothes.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.adapters.ContactListAdapter;
import com.dordalia.clothes.ui.widget.AppDividerItemDecoration;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivityContactBinding;

import common.util.AnalyticsHelper;

import app.ui.activity.ContactBaseActivity;
import app.core.bean.entity.ContactItem;
import app.core.base.request.ContactsRequest;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import app.di.ApiResponse;

import java.util.List;
import java.util.Objects;

public class ContactActivity extends ContactBaseActivity {

    /**
     * Read once in initView and reused for the first load and for every reload in
     * onActivityResult.
     */
    public String userUuid;
    public ContactListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public void initView() {
        // Becomes the empty string only when there is no intent; an intent without the extra gives
        // null.
        this.userUuid = getIntent() != null ? getIntent().getStringExtra("extra_user_uuid_key") : "";

        ((ActivityContactBinding) binding).setAddClickListener(view -> finish());
        ((ActivityContactBinding) binding).setBackClickListener(view-> {
            Intent intent = new Intent(this, ContactAddActivity.class);
            // Request code 4 is one of the two codes that onActivityResult treats as a reason to
            // reload the list.
            startActivityForResult(intent, 4);
        });

        adapter = new ContactListAdapter();
        ((ActivityContactBinding) binding).contactList.addItemDecoration(new AppDividerItemDecoration(this,R.dimen.dp_1,R.dimen.dp_10,R.color.gray_F2F2F2));
        ((ActivityContactBinding) binding).contactList.setSwipeMenuCreator(this::createSwipeMenu);
        ((ActivityContactBinding) binding).contactList.setOnItemMenuClickListener(this::onItemMenuClick);
        ((ActivityContactBinding) binding).contactList.setAdapter(adapter);
        AppUserViewModel userViewModel = (AppUserViewModel) viewModel;
        // The list stays empty until this observer receives the contacts response.
        userViewModel.repository.request(userViewModel, new ContactsRequest(userUuid), null).observe(this,this::onContactsLoaded);
    }

    /**
     * Adds a single red delete item on the right for each row it is asked to build; viewType is
     * not used, so every row gets the same menu.
     */
    public void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(((ActivityContactBinding) binding).contactList.getContext());
        deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.color_red_press)));
        deleteItem.setWidth(getResources().getDimensionPixelOffset(R.dimen.dp_70));
        // Every delete item matches the row's height.
        deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        deleteItem.setText(getString(R.string.delete));
        deleteItem.setTextColor(ContextCompat.getColor(this, R.color.color_white_press));
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * Replaces the bound list with the response data without looking at the message; removeItem
     * later edits this same list object in place.
     */
    public void onContactsLoaded(ApiResponse response) {
        ((ActivityContactBinding) binding).mContacts = (List) response.data;
        adapter.submitList(((ActivityContactBinding) binding).mContacts);
    }

    /**
     * Shows any server message before the position check, so the toast appears even when the row
     * is already gone; then drops the row from mContacts and notifies the adapter about that
     * single position only.
     */
    public void removeItem(int position,ApiResponse response){
        if(!response.message.isEmpty()){
            AnalyticsHelper.showToast(response.message);
        }
        // -1: the row is no longer in the list (refreshed meanwhile).
        if (position < 0) return;
        ((ActivityContactBinding) binding).mContacts.remove(position);
        Objects.requireNonNull(((ActivityContactBinding) binding).contactList.getAdapter()).notifyItemRemoved(position);
    }

    /**
     * The contact is captured when the menu is tapped, and its position is looked up again when
     * the delete answer arrives.
     */
    public void onItemMenuClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // adapterPosition indexes mContacts directly, so it has to match the list the adapter was
        // last given.
        ContactItem contact = ((ActivityContactBinding) binding).mContacts.get(adapterPosition);
        ((AppUserViewModel) viewModel).deleteContact(contact.uuid).observe(this,response-> removeItem(((ActivityContactBinding) binding).mContacts.indexOf(contact),response));
    }

    /**
     * Does the same as onContactsLoaded but shows the server message first; in this class it is
     * used only for reloads started by onActivityResult.
     */
    public void onContactsRefreshed(ApiResponse response) {
        if(!response.message.isEmpty()){
            AnalyticsHelper.showToast(response.message);
        }
        ((ActivityContactBinding) binding).mContacts = (List) response.data;
        adapter.submitList(((ActivityContactBinding) binding).mContacts);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes 3 and 4 trigger a reload, and any result other than RESULT_OK leaves
        // the list unchanged.
        if( (requestCode == 4 || requestCode == 3) && resultCode == RESULT_OK){
            AppUserViewModel userViewModel = (AppUserViewModel) viewModel;
            userViewModel.repository.request(userViewModel, new ContactsRequest(userUuid), null).observe(this,this::onContactsRefreshed);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
