package com.dordalia.clothes.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;
import app.ui.activity.ResetPassBaseActivity;
import app.ui.manager.ActivityStack;

import java.util.Objects;

/**
 * Reuses the login layout: phoneRow holds the new password, codeRow its repeat, and the send-code,
 * forgot and login controls are hidden.
 */
public class ResetPassActivity extends ResetPassBaseActivity {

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
        // The mobile and code come from the intent that started this screen; getIntent() is
        // dereferenced with no null check.
        mobile = getIntent().getStringExtra("key_mobile_extra");
        verifyCode = getIntent().getStringExtra("key_code_extra");
    }

    @Override
    public void initView() {
        binding.titleBar.titleText.setText(R.string.reset_pass);
        /*设置新密码*/
        binding.phoneRow.icon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.phoneRow.input);
        binding.phoneRow.input.setHint(R.string.hit_pass_tip);
        /*重复密码*/
        binding.codeRow.icon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.codeRow.input);
        binding.codeRow.input.setHint(R.string.hit_new_pass_repeat);
        binding.codeRow.sendCodeButton.setVisibility(View.GONE);
        /*提交*/
        binding.submitButton.setText(R.string.app_bar_sure);
        binding.submitButton.setOnClickListener(v -> {
            final String newPass = Objects.requireNonNull(binding.phoneRow.input.getText()).toString();
            final String repeatPass = Objects.requireNonNull(binding.codeRow.input.getText()).toString();
            // An empty new password is reported first, and a mismatch second, before any request
            // is sent.
            if (newPass.isEmpty()) {
                AnalyticsHelper.showToastRes(R.string.hit_pass);
            } else if (!newPass.equals(repeatPass)) {
                AnalyticsHelper.showToastRes(R.string.toast_pwd_out_step);
            } else {
                // The reset goes through requestRegister with the mobile and code carried in from
                // the previous screen.
                viewModel.requestRegister(mobile, verifyCode, newPass).observe(this, this::onResetResult);
            }
        });

        binding.forgotPassText.setVisibility(View.INVISIBLE);
        binding.loginPassText.setVisibility(View.INVISIBLE);
        /*提示信息*/
        binding.registerHint.setVisibility(View.GONE);
    }

    public void onResetResult(ApiResponse response) {
        AnalyticsHelper.showToast(response.message);
        // ForgotPassActivity is also closed, so finishing this screen does not go back into the
        // forgot flow.
        ActivityStack.finishActivity(ForgotPassActivity.class);
        finish();
    }

    public String mobile;
    public String verifyCode;
}
