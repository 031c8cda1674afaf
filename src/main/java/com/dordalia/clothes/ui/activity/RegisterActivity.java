/*
 * Creates an account from a mobile number, an SMS code and a password entered twice. The send-code
 * text checks the number and calls sendSmsCode. onSendCodeResult then starts a 60-second countdown
 * that keeps the text unclickable until it ends. The register button passes all four inputs to
 * checkRegister and calls register only when it returns an empty error. API events from the base
 * class go to handleApiEvent, with a loading controller for this activity and onSessionExpired as
 * the expiry callback.
 */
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
        // A new ActivityLoadingController is built for each event.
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
        binding.phoneEdit.leftIcon.setImageResource(R.drawable.ic_mobile);
        AnalyticsHelper.setupMobileInput(binding.phoneEdit.editContent);

        /*验证码*/
        binding.codeEdit.leftIcon.setImageResource(R.drawable.ic_code);
        binding.codeEdit.rightText.setVisibility(View.VISIBLE);
        // Only the number is checked here; the code, password and repeat are checked when the
        // register button is pressed.
        binding.codeEdit.rightText.setOnClickListener(v -> {
            final String userPhonenum = Objects.requireNonNull(binding.phoneEdit.editContent.getText()).toString();
            if (!AnalyticsHelper.isMobile(userPhonenum)) {
                AnalyticsHelper.showToastRes(R.string.toast_not_mobile);
                return;
            }
            // The countdown starts whatever message comes back.
            viewModel.sendSmsCode(userPhonenum).observe(this, this::onSendCodeResult);
        });
        AnalyticsHelper.setupCodeInput(binding.codeEdit.editContent);

        /*密码*/
        binding.passwordEdit.leftIcon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.passwordEdit.editContent);

        /*重复密码*/
        binding.repeatPasswordEdit.leftIcon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setupPasswordInput(binding.repeatPasswordEdit.editContent);
        binding.repeatPasswordEdit.editContent.setHint(R.string.hit_new_pass_repeat);

        binding.registerButton.setOnClickListener(v -> {

            final String userPhonenum = Objects.requireNonNull(binding.phoneEdit.editContent.getText()).toString();
            final String userCode = Objects.requireNonNull(binding.codeEdit.editContent.getText()).toString();
            final String userPass = Objects.requireNonNull(binding.passwordEdit.editContent.getText()).toString();
            final String userRepeatPass = Objects.requireNonNull(binding.repeatPasswordEdit.editContent.getText()).toString();

            // checkRegister takes the code last, while register takes it second, so keep each
            // call's own argument order when editing.
            final String errMsg = AnalyticsHelper.checkRegister(RegisterActivity.this, userPhonenum, userPass, userRepeatPass, userCode);
            if (errMsg.isEmpty()) {
                // Registration is sent only after checkRegister returns empty.
                viewModel.register(userPhonenum, userCode, userPass).observe(this, this::onRegisterResult);
            } else {
                AnalyticsHelper.showToast(errMsg);
            }
        });
    }

    /**
     * The toast and the countdown happen for any reply, even one with an empty message, unlike the
     * login-by-code screen.
     */
    public void onSendCodeResult(ApiResponse response) {
        AnalyticsHelper.showToast(response.message);
        startCountDown();
    }

    /**
     * The screen closes on any reply; only a non-empty message is shown as a toast.
     */
    public void onRegisterResult(ApiResponse response) {
        if(!response.message.isEmpty()) {
            AnalyticsHelper.showToast(response.message);
        }
        finish();
    }

    public CountDownTimer countDownTimer;

    /**
     * Built on first use and restarted on later sends. The text is unclickable for the 60000 ms
     * run, and onFinish makes it clickable again.
     */
    public final void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Seconds left by integer division, so 12800 ms shows as 12s.
                    binding.codeEdit.rightText.setText((millisUntilFinished / 1000L) + "s");
                }

                @Override
                public void onFinish() {
                    binding.codeEdit.rightText.setText("获取验证码");
                    binding.codeEdit.rightText.setClickable(true);
                }
            };
        }
        binding.codeEdit.rightText.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from touching the binding after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
