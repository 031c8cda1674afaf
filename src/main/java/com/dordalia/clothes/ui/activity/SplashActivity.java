/*
 * Launch screen that gates entry on a one-time privacy prompt. When the stored first-launch flag
 * is true or absent, a PrivacyDialog is shown: agreeing schedules navigation, and declining
 * finishes the activity. Otherwise navigation is scheduled at once. After 300 ms it opens
 * LoginActivity or MainActivity, depending on whether a token is saved, and then closes the
 * splash.
 */
package com.dordalia.clothes.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.dordalia.clothes.MainActivity;
import com.dordalia.clothes.R;
import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.base.BaseActivity;
import com.dordalia.clothes.base.BaseViewModel;
import com.dordalia.databinding.ActivitySplashBinding;

import app.ui.dialog.PrivacyDialog;

/**
 * 启动页面。
 */
public class SplashActivity extends BaseActivity<BaseViewModel, ActivitySplashBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = AppApplication.instance.tokenManager.store.appPrefs;
        // A missing key defaults to true, so a fresh install counts as a first launch. The flag is
        // not written anywhere in this class.
        boolean firstStart = sharedPreferences.getBoolean("first_into_app", true);
        if (firstStart) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.listener = new PrivacyDialog.PrivacyDialogListener() {
                @Override
                public void agree() {
                    scheduleNavigation(SplashActivity.this);
                }

                @Override
                public void disagree() {
                    finish();
                }
            };
            privacyDialog.show();
        } else {
            scheduleNavigation(this);
        }
    }

    @Override
    public void initView() {

    }

    /**
     * 延迟300毫秒后跳转：没有已保存的账号进入登录页，否则进入主页。
     */
    public static void scheduleNavigation(SplashActivity activity) {
        // A Handler built with no arguments posts to the current thread's looper, here the main
        // thread, because onCreate calls this method directly or through the dialog callback.
        new Handler().postDelayed(() -> {
            Intent intent;
            // Being logged in means a token is saved; the token itself is not checked.
            boolean loggedIn = !AppApplication.getInstance().getTokenManager().getToken().isEmpty();
            if (!loggedIn) {
                intent = new Intent(activity, LoginActivity.class);

            } else {
                intent = new Intent(activity, MainActivity.class);
            }
            // Finishing after starting the next screen keeps the splash out of the back stack.
            activity.startActivity(intent);
            activity.finish();
        }, 300);
    }
}
