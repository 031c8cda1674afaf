/*
 * Edits the user's display name. initView takes a UserEntity from the intent, binds it, fills in
 * the name field and sends the save click to onSaveClicked. onSaveClicked rejects an empty or
 * unchanged name and otherwise sends it with updateUser, with the name in the third position and
 * null for the other fields. onNameUpdated then copies the new name into the view model and the
 * bound user before closing the screen.
 */
package com.dordalia.clothes.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivityNiceNameBinding;
import com.dordalia.databinding.ActivityNiceNameBindingImpl;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;
import app.ui.activity.NiceNameBaseActivity;
import shared.model.UserEntity;

import java.util.Objects;

public class NiceNameActivity extends NiceNameBaseActivity<AppUserViewModel, ActivityNiceNameBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_nice_name;
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        UserEntity user = null;
        if (getIntent() != null) {
            user = (UserEntity) getIntent().getSerializableExtra("extra_user_key");
        }
        /*用户名*/
        binding.nameInput.setHint(R.string.hit_username);
        binding.nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // Caps the input at 10 characters.
        binding.nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        if (user != null) {
            ((ActivityNiceNameBindingImpl) binding).mUser = user;
        }
        binding.nameInput.setText(user != null ? user.username : "");
        binding.setLeftClick(v -> finish());
        // Copied into a final local so the lambda can capture it, because user itself is
        // reassigned above.
        final UserEntity finalUser = user;
        binding.setRightClick(v -> onSaveClicked(finalUser, v));
    }

    public void onSaveClicked(UserEntity user, View v){
        final String userName = Objects.requireNonNull(binding.nameInput.getText()).toString();
        // An unchanged name is only detected when a user was passed in; with no user, any
        // non-empty name is sent.
        if (userName.isEmpty() || (user != null && user.username.equals(userName))) {
            AnalyticsHelper.showToastRes(R.string.toast_edit_username);
        } else {
            // A missing user (no extra) sends an empty uuid, as RealNameActivity does.
            viewModel.updateUser(user != null ? user.uuid : "", null, userName, null, null)
                    .observe(this, response -> onNameUpdated(userName, response));
        }
    }

    /**
     * Runs on any reply: the view model and the bound user get the new name, and the screen closes
     * even when the message is empty.
     */
    public void onNameUpdated(String userName, ApiResponse response){
        final String message = response.message;
        if (!message.isEmpty()) {
            AnalyticsHelper.showToast(message);
        }
        viewModel.updateUsername(userName);
        binding.mUser.username = userName;
        finish();
    }
}
