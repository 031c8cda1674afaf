package com.dordalia.clothes.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel;
import com.dordalia.databinding.ActivityRegisterBinding;

import common.util.AnalyticsHelper;

import app.api.event.ApiEvent;
import app.di.ApiResponse;
import app.ui.activity.RegisterBaseActivity;
import app.util2.ActivityLoadingController;

import java.util.Objects;

public class RegisterActivity extends RegisterBaseActivity<RegisterLoginViewModel, ActivityRegisterBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public Class<RegisterLoginViewModel> getViewModelClass() {
        return RegisterLoginViewModel.class;
    }

    @Override
    public void onEvent(ApiEvent event, Object what) {
        // Session expiry is handled through onSessionExpired, and the loading state is tied to
        // this activity.
        AnalyticsHelper.handleApiEvent(new ActivityLoadingController(this), event, what, this::onSessionExpired);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.titleLayout.title.setText(R.string.title_register);
        /*手机号*/
        binding.passwordEdit.leftIcon.setImageResource(R.drawable.ic_mobile);
        AnalyticsHelper.setupMobileInput(binding.passwordEdit.editContent);

        /*验证码*/
        binding.nameEdit.leftIcon.setImageResource(R.drawable.ic_code);
        binding.nameEdit.rightText.setVisibility(View.VISIBLE);
        // The binding names do not match their roles: passwordEdit holds the phone, nameEdit the
        // code, and codeEdit and phoneEdit the password and its repeat.
        binding.nameEdit.rightText.setOnClickListener(v -> {
            final String userPhonenum = Objects.requireNonNull(binding.passwordEdit.editContent.getText()).toString();
            if (!AnalyticsHelper.isMobile(userPhonenum)) {
                AnalyticsHelper.showToastRes(R.string.toast_not_mobile);
                return;
            }
            // The countdown starts whatever message comes back.
            viewModel.sendSmsCode(userPhonenum).observe(this, this::onSendCodeResult);
        });
        AnalyticsHelper.setupCodeInput(binding.nameEdit.editContent);

        /*密码*/
        binding.codeEdit.leftIcon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.codeEdit.editContent);

        /*重复密码*/
        binding.phoneEdit.leftIcon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.phoneEdit.editContent);
        binding.phoneEdit.editContent.setHint(R.string.hit_new_pass_repeat);

        binding.registerButton.setOnClickListener(v -> {

            final String userPhonenum = Objects.requireNonNull(binding.passwordEdit.editContent.getText()).toString();
            final String userCode = Objects.requireNonNull(binding.nameEdit.editContent.getText()).toString();
            final String userPass = Objects.requireNonNull(binding.codeEdit.editContent.getText()).toString();
            final String userRepeatPass = Objects.requireNonNull(binding.phoneEdit.editContent.getText()).toString();

            final String errMsg = AnalyticsHelper.checkRegister(RegisterActivity.this, userPhonenum, userPass, userRepeatPass, userCode);
            if (errMsg.isEmpty()) {
                // Registration is sent only after checkRegister returns empty.
                viewModel.register(userPhonenum, userCode, userPass).observe(this, this::onRegisterResult);
            } else {
                AnalyticsHelper.showToast(errMsg);
            }
        });
    }

    public void onSendCodeResult(ApiResponse response) {
        AnalyticsHelper.showToast(response.message);
        startCountDown();
    }

    /**
     * The screen closes whatever the reply is; the toast appears only when the message is
     * non-empty.
     */
    public void onRegisterResult(ApiResponse response) {
        if(!response.message.isEmpty()) {
            AnalyticsHelper.showToast(response.message);
        }
        finish();
    }

    public CountDownTimer countDownTimer;

    /**
     * Same timer as the login screen: 60 seconds in one-second ticks, built once, with the button
     * unclickable until onFinish.
     */
    public final void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.nameEdit.rightText.setText((millisUntilFinished / 1000L) + "s");
                }

                @Override
                public void onFinish() {
                    binding.nameEdit.rightText.setText("获取验证码");
                    binding.nameEdit.rightText.setClickable(true);
                }
            };
        }
        binding.nameEdit.rightText.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
