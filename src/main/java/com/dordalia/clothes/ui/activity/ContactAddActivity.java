/*
 * Adds a new contact for the loaded user, or edits an existing one when the intent carries a
 * ContactItem. initView picks the title, prefills the fields in edit mode and binds the matching
 * handler through setBackClickListener. The user entity from loadUser is kept in mContactInfo and
 * is used only by the add path. Both paths validate the input and call the view model; on any
 * reply they set RESULT_OK with the original intent and finish, which makes the contact list
 * reload.
 */
package com.dordalia.clothes.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivityContactAddBinding;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;
import app.ui.activity.ContactAddBaseActivity;
import app.core.bean.entity.ContactItem;
import shared.model.UserEntity;

import java.util.Objects;

public class ContactAddActivity extends ContactAddBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_add;
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public void initView() {
        // Null when there is no intent or no extra, and null selects add mode.
        ContactItem contactItem = getIntent() != null ? (ContactItem) getIntent().getSerializableExtra("extra_user_contact") : null;
        ((ActivityContactAddBinding) binding).setSubmitClickListener(view -> finish());
        ((ActivityContactAddBinding) binding).setTitle(getString(contactItem == null ? R.string.app_bar_add : R.string.app_bar_edit));
        ((AppUserViewModel) viewModel).loadUser().observe(this, this::onUserLoaded);
        // The edit lambda captures contactItem, so onEditClick compares the fields against the
        // values shown when the screen opened.
        View.OnClickListener listener = contactItem == null ? this::onAddClick : view ->onEditClick(contactItem, view);

        if(contactItem != null){
            ((ActivityContactAddBinding) binding).nameField.nameEdit.setText(contactItem.name);
            ((ActivityContactAddBinding) binding).mobileField.nameEdit.setText(contactItem.mobile);
        }
        ((ActivityContactAddBinding) binding).setBackClickListener(listener);
    }

    /**
     * mContactInfo stays null until this fires, and onAddClick rejects every attempt before then.
     */
    public void onUserLoaded(UserEntity userEntity) {
        ((ActivityContactAddBinding) binding).mContactInfo = userEntity;
    }

    /**
     * Sets RESULT_OK whatever the reply contains, so the caller reloads even when the server
     * message reports a problem.
     */
    public void onAddResult(ApiResponse response) {
        if(!response.message.isEmpty()){
            AnalyticsHelper.showToast(response.message);
        }
        setResult(RESULT_OK,getIntent());
        finish();
    }

    public void onAddClick(View view) {
        String name = Objects.requireNonNull(((ActivityContactAddBinding) binding).nameField.nameEdit.getText()).toString();
        String mobile = Objects.requireNonNull(((ActivityContactAddBinding) binding).mobileField.nameEdit.getText()).toString();

        // Rejects the input when the user is not loaded yet or has an empty uuid, when the name is
        // empty, or when isValidMobile refuses the number; every case shows the same toast.
        if(((ActivityContactAddBinding) binding).mContactInfo == null || ((ActivityContactAddBinding) binding).mContactInfo.uuid.isEmpty() || name.isEmpty() || !AnalyticsHelper.isValidMobile(mobile)){
            AnalyticsHelper.showToastResId(R.string.toast_auth_id_has_empty);
            return;
        }
        ((AppUserViewModel) viewModel).addContact(((ActivityContactAddBinding) binding).mContactInfo.uuid,name, mobile).observe(this,this::onAddResult);
    }

    public void onEditResult(ApiResponse response) {
        if(!response.message.isEmpty()){
            AnalyticsHelper.showToast(response.message);
        }
        setResult(RESULT_OK,getIntent());
        finish();
    }

    /**
     * Reached only in edit mode, where contact was non-null when the listener was built.
     */
    public void onEditClick(ContactItem contact, View view) {
        String name = Objects.requireNonNull(((ActivityContactAddBinding) binding).nameField.nameEdit.getText()).toString();
        String mobile = Objects.requireNonNull(((ActivityContactAddBinding) binding).mobileField.nameEdit.getText()).toString();

        if(contact.uuid.isEmpty() || name.isEmpty() || !AnalyticsHelper.isValidMobile(mobile)){
            AnalyticsHelper.showToastResId(R.string.toast_auth_id_has_empty);
            return;
        }

        // An unchanged name and mobile number is rejected with the same toast, so no update
        // request is sent.
        if(name.equals(contact.name) && mobile.equals(contact.mobile)){
            AnalyticsHelper.showToastResId(R.string.toast_auth_id_has_empty);
            return;
        }

        ((AppUserViewModel) viewModel).updateContact(contact.uuid,name, mobile).observe(this,this::onEditResult);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
