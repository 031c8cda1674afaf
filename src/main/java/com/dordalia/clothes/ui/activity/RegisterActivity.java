package com.dordalia.clothes.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel;

import common.util.AnalyticsHelper;

import app.api.event.ApiEvent;
import app.di.ApiResponse;
import app.ui.activity.RegisterBaseActivity;
import app.util2.ActivityLoadingController;
import app.util2.StringListener;

import java.util.Objects;

public class RegisterActivity extends RegisterBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public Class<RegisterLoginViewModel> getViewModelClass() {
        return RegisterLoginViewModel.class;
    }

    @Override
    public void handleAction(ApiEvent event, Object what) {
        // Session expiry is handled through onSessionExpired, and the loading state is tied to
        // this activity.
        StringListener listener = this::onSessionExpired;
        getApplicationContext();
        AnalyticsHelper.handleApiEvent(new ActivityLoadingController(this), event, what, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding.titleLayout.titleText.setText(R.string.title_register);
        /*手机号*/
        binding.passwordEdit.icon.setImageResource(R.drawable.ic_mobile);
        AnalyticsHelper.setupMobileInput(binding.passwordEdit.input);

        /*验证码*/
        binding.nameEdit.icon.setImageResource(R.drawable.ic_code);
        binding.nameEdit.sendCodeButton.setVisibility(View.VISIBLE);
        // The binding names do not match their roles: passwordEdit holds the phone, nameEdit the
        // code, and codeEdit and phoneEdit the password and its repeat.
        binding.nameEdit.sendCodeButton.setOnClickListener(v -> {
            final String userPhonenum = Objects.requireNonNull(binding.passwordEdit.input.getText()).toString();
            if (!AnalyticsHelper.isMobile(userPhonenum)) {
                AnalyticsHelper.showToastRes(R.string.toast_not_mobile);
                return;
            }
            // The send-code request also goes through requestLogout here, and the countdown starts
            // whatever message comes back.
            viewModel.requestLogout(userPhonenum).observe(this, this::onSendCodeResult);
        });
        AnalyticsHelper.setupCodeInput(binding.nameEdit.input);

        /*密码*/
        binding.codeEdit.icon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.codeEdit.input);

        /*重复密码*/
        binding.phoneEdit.icon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.phoneEdit.input);
        binding.phoneEdit.input.setHint(R.string.hit_new_pass_repeat);

        binding.registerButton.setOnClickListener(v -> {

            final String userPhonenum = Objects.requireNonNull(binding.passwordEdit.input.getText()).toString();
            final String userCode = Objects.requireNonNull(binding.nameEdit.input.getText()).toString();
            final String userPass = Objects.requireNonNull(binding.codeEdit.input.getText()).toString();
            final String userRepeatPass = Objects.requireNonNull(binding.phoneEdit.input.getText()).toString();

            final String errMsg = AnalyticsHelper.checkRegister(RegisterActivity.this, userPhonenum, userPass, userRepeatPass, userCode);
            if (errMsg.isEmpty()) {
                // Registration goes through requestBindPhone with the phone, code and password,
                // and only after checkRegister returns empty.
                viewModel.requestBindPhone(userPhonenum, userCode, userPass).observe(this, this::onRegisterResult);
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
                    binding.nameEdit.sendCodeButton.setText((millisUntilFinished / 1000L) + "s");
                }

                @Override
                public void onFinish() {
                    binding.nameEdit.sendCodeButton.setText("获取验证码");
                    binding.nameEdit.sendCodeButton.setClickable(true);
                }
            };
        }
        binding.nameEdit.sendCodeButton.setClickable(false);
        countDownTimer.start();
    }
}
