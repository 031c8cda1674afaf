/*
 * Reuses the login layout for the first step of password recovery. The user enters a mobile number
 * and an SMS code, and a pair that passes validation is passed on to ResetPassActivity. The text
 * to the right of the code field asks the view model to send an SMS, and onCodeSent starts a
 * 60-second countdown that disables that text and shows the seconds left. The login-only buttons
 * and the bottom tip are hidden. The timer is created once, reused for later sends and cancelled
 * in onDestroy.
 */
package com.dordalia.clothes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.dordalia.clothes.R;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel;
import com.dordalia.databinding.ActivityLoginBinding;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;
import app.ui.activity.ForgotPassBaseActivity;

import java.util.Objects;

public class ForgotPassActivity extends ForgotPassBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public Class<RegisterLoginViewModel> getViewModelClass() {
        return RegisterLoginViewModel.class;
    }

    @Override
    public void initView() {
        ((ActivityLoginBinding) binding).titleLayout.title.setText(R.string.title_pass_forget);

        ((ActivityLoginBinding) binding).firstEditLayout.leftIcon.setImageResource(R.drawable.ic_mobile);
        AnalyticsHelper.setPhoneInput(((ActivityLoginBinding) binding).firstEditLayout.editContent);

        ((ActivityLoginBinding) binding).secondEditLayout.leftIcon.setImageResource(R.drawable.ic_code);
        AnalyticsHelper.setCodeInput(((ActivityLoginBinding) binding).secondEditLayout.editContent);
        ((ActivityLoginBinding) binding).secondEditLayout.rightText.setVisibility(View.VISIBLE);
        ((ActivityLoginBinding) binding).secondEditLayout.rightText.setOnClickListener(v-> {
            String mobile = Objects.requireNonNull(((ActivityLoginBinding) binding).firstEditLayout.editContent.getText()).toString();
            // The SMS request goes out only for a number that isValidMobile accepts; otherwise a
            // toast is shown.
            if (!AnalyticsHelper.isValidMobile(mobile)) {
                AnalyticsHelper.showToastResId(R.string.toast_not_mobile);
            } else {
                ((RegisterLoginViewModel) viewModel).sendSmsCode(mobile).observe(this,response->onCodeSent(response));
            }
        });

        ((ActivityLoginBinding) binding).submitButton.setText(R.string.tip_next);
        ((ActivityLoginBinding) binding).submitButton.setOnClickListener(view -> {
            String mobile = Objects.requireNonNull(((ActivityLoginBinding) binding).firstEditLayout.editContent.getText()).toString();
            String code = Objects.requireNonNull(((ActivityLoginBinding) binding).secondEditLayout.editContent.getText()).toString();
            // An empty tip means both inputs passed; anything else is the message to show.
            String tip = AnalyticsHelper.validateSmsCode(this, mobile, code);
            if (!tip.isEmpty()) {
                AnalyticsHelper.showToast(tip);
            } else {
                Intent intent = new Intent(this, ResetPassActivity.class);
                // ResetPassActivity has to read the mobile number and code under these two keys.
                intent.putExtra("key_mobile_extra", mobile);
                intent.putExtra("key_code_extra", code);
                startActivity(intent);
            }
        });

        ((ActivityLoginBinding) binding).forgetButton.setVisibility(View.INVISIBLE);
        ((ActivityLoginBinding) binding).loginCodeButton.setVisibility(View.INVISIBLE);
        ((ActivityLoginBinding) binding).bottomTip.setVisibility(View.GONE);
    }

    /**
     * The countdown starts only when the response carries a non-empty message.
     */
    public void onCodeSent(ApiResponse response) {
        if (!response.message.isEmpty()) {
            AnalyticsHelper.showToast(response.message);
            startCountDown();
        }
    }

    public CountDownTimer countDownTimer;

    public final void startCountDown() {
        if (countDownTimer == null) {
            // Runs for 60000 ms with a tick every 1000 ms; onTick shows whole seconds by integer
            // division, so 59999 ms left displays as 59s.
            countDownTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onFinish() {
                    ((ActivityLoginBinding) binding).secondEditLayout.rightText.setText("获取验证码");
                    ((ActivityLoginBinding) binding).secondEditLayout.rightText.setClickable(true);
                }

                @Override
                public void onTick(long l) {
                    ((ActivityLoginBinding) binding).secondEditLayout.rightText.setText(l / 1000 + "s");
                }
            };
        }
        ((ActivityLoginBinding) binding).secondEditLayout.rightText.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from updating the binding after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
