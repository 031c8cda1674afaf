/*
 * Shows the user's profile page and routes its three click targets: the ECG entry opens
 * EcgRecordActivity for the user's uuid, settings opens SettingActivity, and the profile opens
 * UserActivity with the whole user. The user LiveData fills the binding's model, and both
 * user-dependent handlers read it from there.
 */
package com.dordalia.clothes.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordalia.clothes.ui.activity.EcgRecordActivity;
import com.dordalia.clothes.ui.activity.SettingActivity;
import com.dordalia.clothes.ui.activity.UserActivity;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.FragmentMyBinding;

import app.ecg.inject.MyBaseFragment;

public class MyFragment extends MyBaseFragment<AppUserViewModel, FragmentMyBinding> {

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public FragmentMyBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateBinding(inflater, container);
    }

    @Override
    public void initView() {
        binding.setLabelEcgClickListener(this::onEcgClick);
        binding.setLabelSettingClickListener(v -> startActivity(new Intent(getContext(), SettingActivity.class)));
        binding.setProfileClickListener(this::onUserClick);
        // Each emitted user replaces the binding model, so later clicks send the latest one.
        viewModel.getUser().observe(this, userEntity -> binding.setModel(userEntity));
    }


    public void onEcgClick(View view) {
        // binding.mModel is set by the user observer; a click before the user loads does nothing.
        if (binding.mModel == null) return;
        Intent intent = new Intent(getContext(), EcgRecordActivity.class);
        // Only the uuid is passed, under extra_user_uuid_key.
        intent.putExtra("extra_user_uuid_key",binding.mModel.uuid);
        startActivity(intent);
    }

    public void onUserClick(View view) {
        // Passes the whole user model to the profile screen; it is null until the user LiveData
        // has emitted, and a click before that does nothing.
        if (binding.mModel == null) return;
        Intent intent = new Intent(getContext(), UserActivity.class);
        intent.putExtra("extra_user_key",binding.mModel);
        startActivity(intent);
    }

    public FragmentMyBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Not attached here; the framework attaches the fragment's root view to the container.
        return FragmentMyBinding.inflate(inflater,container,false);
    }

}
