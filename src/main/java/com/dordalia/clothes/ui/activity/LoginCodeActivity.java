/*
 * Signs a user in with a mobile number and an SMS code. initView wires every control on the
 * screen. The send-code text checks the number, asks the view model for a code and passes the
 * reply to onCodeSent, which may start a 60-second countdown through startCountDown. The submit
 * button checks policy agreement, then the number, then the code, and only then calls requestLogin
 * and observes it with LoginObserve. The countdown timer is created once, reused on later sends
 * and cancelled in onDestroy; mPolicyAgreed is changed only by the agreement row and read only by
 * submit.
 */
package com.dordalia.clothes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.dordalia.clothes.MainActivity;
import com.dordalia.clothes.R;
import com.dordalia.clothes.utils.LoginObserve;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel;
import com.dordalia.databinding.ActivityLoginBinding;

import common.util.AnalyticsHelper;

import app.data.UserRepository;
import app.di.ApiResponse;
import app.ui.activity.LoginCodeBaseActivity;
import app.ui.manager.ActivityStack;

import java.util.Objects;

public class LoginCodeActivity extends LoginCodeBaseActivity<RegisterLoginViewModel, ActivityLoginBinding> {
    /**
     * Passed to LoginObserve together with the success callback.
     */
    public UserRepository userRepository;
    /**
     * Starts false, so login is refused until the agreement row has been tapped once; each later
     * tap inverts it.
     */
    public boolean mPolicyAgreed = false;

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
        binding.titleLayout.title.setText(R.string.title_login_code);
        /*手机号*/
        binding.firstEditLayout.leftIcon.setImageResource(R.drawable.ic_mobile);
        AnalyticsHelper.setupMobileInput(binding.firstEditLayout.editContent);

        binding.extraRow.setVisibility(View.VISIBLE);

        /*验证码*/
        binding.secondEditLayout.leftIcon.setImageResource(R.drawable.ic_code);
        binding.secondEditLayout.rightText.setVisibility(View.VISIBLE);
        binding.secondEditLayout.rightText.setOnClickListener(v -> {
            // getText is wrapped in requireNonNull, so a null Editable throws instead of being
            // read as an empty number.
            String userPhoneNum = Objects.requireNonNull(binding.firstEditLayout.editContent.getText()).toString();
            if (!AnalyticsHelper.isMobile(userPhoneNum)) {
                AnalyticsHelper.showToastRes(R.string.toast_not_mobile);
                return;
            }
            // onCodeSent starts the countdown only when the reply carries a message.
            viewModel.sendSmsCode(userPhoneNum).observe(this, this::onCodeSent);
        });
        AnalyticsHelper.setupCodeInput(binding.secondEditLayout.editContent);

        /*忘记密码*/
        binding.forgetButton.setText(R.string.title_pass_forget);
        binding.forgetButton.setOnClickListener(v -> openActivity(this, ForgotPassActivity.class));

        /*登录*/
        binding.loginCodeButton.setText(R.string.title_login_pass);
        binding.loginCodeButton.setOnClickListener(v -> openActivity(this, LoginActivity.class));

        /*提交*/
        binding.submitButton.setText(R.string.title_login);
        binding.submitButton.setOnClickListener(v -> {
            // The agreement check comes first, so no input is checked or sent until the user has
            // agreed.
            if (!mPolicyAgreed) {
                AnalyticsHelper.showToast("请先阅读并同意用户协议和隐私政策");
                return;
            }
            String userPhoneNum = Objects.requireNonNull(binding.firstEditLayout.editContent.getText()).toString();
            final String userCode = Objects.requireNonNull(binding.secondEditLayout.editContent.getText()).toString();
            // The number is checked before the code, so when both are bad only the mobile toast is
            // shown.
            if (!AnalyticsHelper.isMobile(userPhoneNum)) {
                AnalyticsHelper.showToastRes(R.string.toast_not_mobile);
                return;
            }
            if (userCode.isEmpty()) {
                AnalyticsHelper.showToastRes(R.string.toast_no_code);
                return;
            }
            // When LoginObserve runs this callback, it closes the other activities on the stack,
            // opens MainActivity and finishes this screen.
            viewModel.requestLogin(userPhoneNum, userCode).observe(this, new LoginObserve(this, userRepository, () -> {
                ActivityStack.finishOthers();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }));
        });

        binding.leftTip.setText(R.string.login_tip_left);
        binding.registerButton.setText(R.string.login_tip_do);
        binding.registerButton.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));

        // Toggles the flag and swaps the checkbox icon, so the icon always matches the value that
        // submit reads.
        binding.agreeView.setOnClickListener(v -> {
            if (mPolicyAgreed) {
                mPolicyAgreed = false;
                binding.agreeIcon.setBackgroundResource(R.mipmap.record_select_icon_nor);
            } else {
                mPolicyAgreed = true;
                binding.agreeIcon.setBackgroundResource(R.mipmap.record_select_icon_hl);
            }
        });
        // Both document buttons open AppWebActivity with a title and an address in the
        // extra_web_title and extra_web_url extras.
        binding.userAgreementButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, AppWebActivity.class);
            intent.putExtra("extra_web_title", getString(R.string.setting_protocol));
            intent.putExtra("extra_web_url", "https://app.example/h5/user");
            startActivity(intent);
        });
        binding.privacyPolicyButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, AppWebActivity.class);
            intent.putExtra("extra_web_title", getString(R.string.setting_privacy_policy));
            intent.putExtra("extra_web_url", "https://app.example/h5/private");
            startActivity(intent);
        });
    }

    /**
     * With an empty message, no toast is shown and no countdown starts, so the send text stays
     * clickable.
     */
    public void onCodeSent(ApiResponse response) {
        final String message = response.message;
        if (!message.isEmpty()) {
            AnalyticsHelper.showToast(message);
            startCountDown();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public CountDownTimer countDownTimer;

    /**
     * Built on first use as 60000 ms in 1000 ms steps, then reused. The text is made unclickable
     * before start and onFinish makes it clickable again, so another code can't be requested
     * mid-count.
     */
    public final void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59400 ms left shows as 59s.
                    binding.secondEditLayout.rightText.setText((millisUntilFinished / 1000L) + "s");
                }

                @Override
                public void onFinish() {
                    binding.secondEditLayout.rightText.setText("获取验证码");
                    binding.secondEditLayout.rightText.setClickable(true);
                }
            };
        }
        binding.secondEditLayout.rightText.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from writing to the binding after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
