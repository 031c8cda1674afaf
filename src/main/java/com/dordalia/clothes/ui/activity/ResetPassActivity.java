/*
 * Sets a new password for the number checked on the previous screen. onCreate stores the mobile
 * number and code from the intent extras. The submit listener from initView checks that the new
 * password is non-empty and matches its repeat, then calls resetPassword with the stored number
 * and code. onResetResult closes ForgotPassActivity and this screen once a reply arrives.
 */
package com.dordalia.clothes.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel;
import com.dordalia.databinding.ActivityLoginBinding;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;
import app.ui.activity.ResetPassBaseActivity;
import app.ui.manager.ActivityStack;

import java.util.Objects;

/**
 * Reuses the login layout: firstEditLayout holds the new password, secondEditLayout its repeat, and the send-code,
 * forgot and login controls are hidden.
 */
public class ResetPassActivity extends ResetPassBaseActivity<RegisterLoginViewModel, ActivityLoginBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Class<RegisterLoginViewModel> getViewModelClass() {
        return RegisterLoginViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate. The submit handler reads these fields only when it is
        // clicked, so they are set before any reset is sent.
        mobile = getIntent().getStringExtra("key_mobile_extra");
        verifyCode = getIntent().getStringExtra("key_code_extra");
    }

    @Override
    public void initView() {
        binding.titleLayout.title.setText(R.string.reset_pass);
        /*设置新密码*/
        binding.firstEditLayout.leftIcon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.firstEditLayout.editContent);
        binding.firstEditLayout.editContent.setHint(R.string.hit_pass_tip);
        /*重复密码*/
        binding.secondEditLayout.leftIcon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.secondEditLayout.editContent);
        binding.secondEditLayout.editContent.setHint(R.string.hit_new_pass_repeat);
        binding.secondEditLayout.rightText.setVisibility(View.GONE);
        /*提交*/
        binding.submitButton.setText(R.string.app_bar_sure);
        binding.submitButton.setOnClickListener(v -> {
            final String newPass = Objects.requireNonNull(binding.firstEditLayout.editContent.getText()).toString();
            final String repeatPass = Objects.requireNonNull(binding.secondEditLayout.editContent.getText()).toString();
            // The empty check runs first, so an empty password gets the empty-password toast even
            // when the repeat differs.
            if (newPass.isEmpty()) {
                AnalyticsHelper.showToastRes(R.string.hit_pass);
            } else if (!newPass.equals(repeatPass)) {
                AnalyticsHelper.showToastRes(R.string.toast_pwd_out_step);
            } else {
                // The mobile and code were carried in from the previous screen.
                viewModel.resetPassword(mobile, verifyCode, newPass).observe(this, this::onResetResult);
            }
        });

        // INVISIBLE keeps the space these buttons take in the shared layout, unlike the GONE used
        // for the tip below.
        binding.forgetButton.setVisibility(View.INVISIBLE);
        binding.loginCodeButton.setVisibility(View.INVISIBLE);
        /*提示信息*/
        binding.bottomTip.setVisibility(View.GONE);
    }

    public void onResetResult(ApiResponse response) {
        // The message is shown and both screens close for any reply, so the flow ends whether or
        // not the reset succeeded.
        AnalyticsHelper.showToast(response.message);
        ActivityStack.finishActivity(ForgotPassActivity.class);
        finish();
    }

    /**
     * Set in onCreate from the key_mobile_extra and key_code_extra extras.
     */
    public String mobile;
    public String verifyCode;
}
