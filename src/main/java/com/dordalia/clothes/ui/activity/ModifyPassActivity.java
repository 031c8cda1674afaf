/*
 * Lets a user change their password by entering the old one and the new one twice. initView reads
 * the user uuid from the intent, sets up the three password fields and wires the confirm listener.
 * That listener asks checkModifyPass for an error text and calls updatePassword only when the text
 * is empty. onPassModified shows any returned message and closes the screen.
 */
package com.dordalia.clothes.ui.activity;

import android.os.Bundle;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel;
import com.dordalia.databinding.ActivityModifyPassBinding;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;
import app.ui.activity.ModifyPassBaseActivity;

import java.util.Objects;

public class ModifyPassActivity extends ModifyPassBaseActivity<RegisterLoginViewModel, ActivityModifyPassBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pass;
    }

    @Override
    public Class<RegisterLoginViewModel> getViewModelClass() {
        return RegisterLoginViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Falls back to an empty uuid when there is no intent; updatePassword still receives
        // that value.
        final String userUuid = getIntent() != null ? getIntent().getStringExtra("extra_user_uuid_key") : "";

        // The first listener is the back control and only closes the screen.
        binding.setFirstClickListener(v -> finish());

        /*旧密码*/
        AnalyticsHelper.setupPasswordInput(binding.oldPasswordEdit);
        binding.oldPasswordEdit.setHint(R.string.hit_modify_pass);

        /*新密码*/
        AnalyticsHelper.setupPasswordInput(binding.newPasswordEdit);
        binding.newPasswordEdit.setHint(R.string.hit_new_pass);

        /*新密码*/
        AnalyticsHelper.setupPasswordInput(binding.repeatPasswordEdit);
        binding.repeatPasswordEdit.setHint(R.string.hit_new_pass_repeat);

        binding.setSecondClickListener(v -> {
            final String userOldPass = Objects.requireNonNull(binding.oldPasswordEdit.getText()).toString();
            final String userNewPass = Objects.requireNonNull(binding.newPasswordEdit.getText()).toString();
            final String userRepeatPass = Objects.requireNonNull(binding.repeatPasswordEdit.getText()).toString();

            // An empty string from checkModifyPass means the inputs passed; any other value is
            // shown as a toast and nothing is sent.
            final String errMsg = AnalyticsHelper.checkModifyPass(ModifyPassActivity.this, userOldPass, userNewPass, userRepeatPass);
            if (errMsg.isEmpty()) {
                // updatePassword takes the new password before the old one; the repeat field is
                // used only for the check.
                viewModel.updatePassword(userUuid, userNewPass, userOldPass).observe(this, this::onPassModified);
            } else {
                AnalyticsHelper.showToast(errMsg);
            }
        });
    }

    public void onPassModified(ApiResponse response) {
        if (!response.message.isEmpty()) {
            AnalyticsHelper.showToast(response.message);
        }
        // The screen closes whatever the reply, so a failed change also returns to the previous
        // screen.
        finish();
    }
}
