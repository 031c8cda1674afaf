/*
 * Collects identity details for real-name verification: name, sex, ID number and three ID photos.
 * Each photo click records its slot in photoSide and opens the photo dialog. When the base class
 * hands back a saved image through onAvatarSaved, the image is uploaded, and onImageUploaded
 * stores the returned URL in the field for photoSide and shows it. onSubmitClicked sends
 * everything with submitRealName once all six values are present, and RealNameObserver handles the
 * reply.
 */
package com.dordalia.clothes.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.ActivityRealNameBinding;
import com.dordalia.databinding.ActivityRealNameBindingImpl;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;
import app.model.PhotoSet;
import app.ui.activity.RealNameBaseActivity;
import app.ui.activity.RealNameObserver;
import shared.model.UserEntity;

import java.io.File;
import java.util.Objects;

public class RealNameActivity extends RealNameBaseActivity<AppUserViewModel, ActivityRealNameBinding> {
    /**
     * Set by the three photo click handlers and read only in onImageUploaded, so it decides which
     * slot the next upload result fills.
     */
    public IdPhotoSide photoSide;
    /**
     * Each photo URL starts null and is set from its upload reply; all three must be non-empty
     * before a submit is sent.
     */
    public String frontImageUrl;
    public String reverseImageUrl;
    public String handImageUrl;

    /**
     * One value for each required ID photo.
     */
    public enum IdPhotoSide {
        FRONT, REVERSE, HAND
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        if (user != null) {
            ((ActivityRealNameBindingImpl) binding).mUser = user;
        }
        // The idNumber is shown in idField and the real name in nameField, and both fall back to
        // empty when missing.
        binding.idField.nameEdit.setText(user != null && user.idNumber != null && !user.idNumber.isEmpty() ? user.idNumber : "");
        binding.nameField.nameEdit.setText(user != null && user.authenticationName != null && !user.authenticationName.isEmpty() ? user.authenticationName : "");

        binding.setLeftClick(v -> finish());
        // Each photo click stores its side before opening the dialog, because the image that comes
        // back does not carry a side of its own.
        binding.setFrontClick(v -> {
            photoSide = IdPhotoSide.FRONT;
            showBottomDialog(DialogType.PHOTO);
        });
        binding.setReversePhotoClick(v -> {
            photoSide = IdPhotoSide.REVERSE;
            showBottomDialog(DialogType.PHOTO);
        });
        binding.setHandPhotoClick(v -> {
            photoSide = IdPhotoSide.HAND;
            showBottomDialog(DialogType.PHOTO);
        });
        // The sex picker uses the same bottom dialog, and its choice comes back through
        // onSexSelected.
        binding.setSexClick(v -> showBottomDialog(DialogType.SEX));
        final UserEntity finalUser = user;
        binding.setRightClick(v -> onSubmitClicked(finalUser, v));
    }

    public void onSubmitClicked(UserEntity user, View v) {
        final String userName = Objects.requireNonNull(binding.nameField.nameEdit.getText()).toString();
        final String sex = Objects.requireNonNull(binding.sexField.selectText.getText()).toString();
        final String userIdStr = Objects.requireNonNull(binding.idField.nameEdit.getText()).toString();
        // The photo URLs stay null until the matching upload has finished
        if (userName.isEmpty() || sex.isEmpty() || userIdStr.isEmpty() ||
                frontImageUrl == null || frontImageUrl.isEmpty() ||
                reverseImageUrl == null || reverseImageUrl.isEmpty() ||
                handImageUrl == null || handImageUrl.isEmpty()) {
            AnalyticsHelper.showToastRes(R.string.toast_auth_id_has_empty);
        } else {
            // A missing user is sent as not authenticated, with an empty uuid.
            viewModel.submitRealName(user != null && user.isAuthenticated(), userName,
                    sex, userIdStr, user != null ? user.uuid : "",
                    frontImageUrl, reverseImageUrl, handImageUrl)
                    .observe(this, new RealNameObserver(this));
        }
    }

    @Override
    public void onSexSelected(String sex) {
        binding.sexField.selectText.setText(sex);
        dismissDialogs();
    }

    @Override
    public void onAvatarSaved(File avatarFile) {
        // Photos are uploaded with the AUTHENTICATION type, and the dialog is dismissed at once
        // without waiting for the upload.
        viewModel.uploadImage(avatarFile, AppUserViewModel.UploadType.AUTHENTICATION)
                .observe(this, this::onImageUploaded);
        dismissDialogs();
    }

    public void onImageUploaded(ApiResponse response) {
        AnalyticsHelper.showToast(response.message);
        // photoSide is read when the reply arrives, not when the upload began, so if another side
        // was tapped in the meantime, that side receives this URL.
        switch (photoSide) {
            case FRONT:
                // The reply data is cast to PhotoSet, and its photos string is kept as the URL.
                frontImageUrl = ((PhotoSet) response.data).photos;
                binding.setFrontPhotoUrl(frontImageUrl);
                break;
            case REVERSE:
                reverseImageUrl = ((PhotoSet) response.data).photos;
                binding.setReversePhotoUrl(reverseImageUrl);
                break;
            case HAND:
                handImageUrl = ((PhotoSet) response.data).photos;
                binding.setHandPhotoUrl(handImageUrl);
                break;
        }
    }

    /**
     * Static helper that opens klass through the given activity's openActivity.
     */
    public static void launch(RealNameActivity activity, Context context, Class klass) {
        activity.openActivity(context, klass);
    }
}
