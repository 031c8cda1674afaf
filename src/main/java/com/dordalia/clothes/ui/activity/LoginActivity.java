/*
 * Password login screen built on the shared login layout, with links to code login, password
 * recovery, registration and the two policy pages. Login is blocked until the agreement toggle is
 * on. The inputs must then pass validateLogin, and the result of loginWithPassword is passed to a
 * LoginObserve. Its callback finishes the other activities in the stack, opens MainActivity and
 * closes this screen. onCreate also finishes any MainActivity that is still running.
 */
package com.dordalia.clothes.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordalia.clothes.MainActivity;
import com.dordalia.clothes.R;
import com.dordalia.clothes.utils.LoginObserve;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel;
import com.dordalia.databinding.ActivityLoginBinding;

import common.util.AnalyticsHelper;

import app.data.UserRepository;
import app.ui.activity.LoginBaseActivity;
import app.ui.manager.ActivityStack;

import java.util.Objects;

public class LoginActivity extends LoginBaseActivity {
    public UserRepository userRepository;
    /**
     * Starts false, so each new instance needs a tap on agreeView before login; only that tap
     * flips it.
     */
    public boolean agreedToTerms = false;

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
        ((ActivityLoginBinding) binding).firstEditLayout.leftIcon.setImageResource(R.drawable.ic_mobile);
        AnalyticsHelper.setPhoneInput(((ActivityLoginBinding) binding).firstEditLayout.editContent);

        ((ActivityLoginBinding) binding).extraRow.setVisibility(View.VISIBLE);

        ((ActivityLoginBinding) binding).secondEditLayout.leftIcon.setImageResource(R.drawable.ic_pass);
        AnalyticsHelper.setPasswordInput(((ActivityLoginBinding) binding).secondEditLayout.editContent);

        ((ActivityLoginBinding) binding).submitButton.setText(R.string.title_login);
        ((ActivityLoginBinding) binding).submitButton.setOnClickListener(view -> {
            // The agreement check runs before the fields are read, so no validation toast appears
            // until the toggle is on.
            if(!agreedToTerms){
                AnalyticsHelper.showToast("请先阅读并同意用户协议和隐私政策");
                return;
            }
            String mobile = Objects.requireNonNull(((ActivityLoginBinding) binding).firstEditLayout.editContent.getText()).toString();
            String pass = Objects.requireNonNull(((ActivityLoginBinding) binding).secondEditLayout.editContent.getText()).toString();
            // An empty tip means the mobile number and password passed; otherwise the message is
            // shown and no request is sent.
            String tip = AnalyticsHelper.validateLogin(this, mobile, pass);
            if(!tip.isEmpty()){
                AnalyticsHelper.showToast(tip);
                return;
            }
            ((RegisterLoginViewModel) viewModel).loginWithPassword(mobile,pass).observe(this,new LoginObserve(this,userRepository,()-> {
                // Runs when LoginObserve calls it: the other tracked activities are finished
                // first, then MainActivity starts, then this screen closes.
                ActivityStack.finishOthers();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }) );
        });

        ((ActivityLoginBinding) binding).forgetButton.setText(R.string.title_pass_forget);
        ((ActivityLoginBinding) binding).forgetButton.setOnClickListener(view -> startActivity(new Intent(this,ForgotPassActivity.class)));
        ((ActivityLoginBinding) binding).loginCodeButton.setText(R.string.title_login_code);
        ((ActivityLoginBinding) binding).loginCodeButton.setOnClickListener(view -> startActivity(new Intent(this, LoginCodeActivity.class)));

        ((ActivityLoginBinding) binding).leftTip.setText(R.string.login_tip_left);
        ((ActivityLoginBinding) binding).registerButton.setText(R.string.login_tip_do);
        ((ActivityLoginBinding) binding).registerButton.setOnClickListener(view->startActivity(new Intent(this,RegisterActivity.class)));

        ((ActivityLoginBinding) binding).agreeView.setOnClickListener(view -> {
            // Each tap flips the flag and swaps the icon between its normal and highlighted
            // images, so the two always stay in step.
            if (agreedToTerms) {
                agreedToTerms = false;
                ((ActivityLoginBinding) binding).agreeIcon.setBackgroundResource(R.mipmap.record_select_icon_nor);
            } else {
                agreedToTerms = true;
                ((ActivityLoginBinding) binding).agreeIcon.setBackgroundResource(R.mipmap.record_select_icon_hl);
            }
        });

        ((ActivityLoginBinding) binding).userAgreementButton.setOnClickListener(view -> {
            // Both policy links open the same in-app web activity, each with its own title and URL
            // extras.
            Intent intent = new Intent(this, AppWebActivity.class);
            intent.putExtra("extra_web_title", getString(R.string.setting_protocol));
            intent.putExtra("extra_web_url", "https://portal.example/h5/ecg/user");
            startActivity(intent);
        });

        ((ActivityLoginBinding) binding).privacyPolicyButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, AppWebActivity.class);
            intent.putExtra("extra_web_title", getString(R.string.setting_privacy_policy));
            intent.putExtra("extra_web_url", "https://portal.example/h5/ecg/private");
            startActivity(intent);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes a running MainActivity whenever the login screen is created.
        ActivityStack.finishActivity(MainActivity.class);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
