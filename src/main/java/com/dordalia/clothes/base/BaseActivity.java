/*
 * Abstract base screen that ties a data-bound layout to a view model and to API events. onCreate
 * styles the status bar, records the activity in ActivityStack and gets the view model of
 * getViewModelClass, subscribing to it as an ApiEventListener. It then inflates getLayoutId, hides
 * any progressBar view, calls the subclass initView and locks portrait. View model events reach
 * onEvent, which hands them to AnalyticsHelper with a loading controller and onSessionExpired as
 * the callback. onResume and onPause keep ActivityStack.currentActivity pointing at the foreground
 * activity.
 */
package com.dordalia.clothes.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.activity.LoginActivity;

import common.util.AnalyticsHelper;

import app.network.HeaderInterceptor;
import app.api.event.ApiEvent;
import app.api.service.ApiEventListener;
import app.util2.ActivityLoadingController;
import app.ui.manager.ActivityStack;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends AppCompatActivity implements ApiEventListener {
    public VM viewModel;
    public DB binding;
    public LinearLayout progressBar;

    public abstract Class<VM> getViewModelClass();

    @LayoutRes
    public abstract int  getLayoutId();

    public abstract void initView();

    @Override
    public void onEvent(ApiEvent type, Object data) {
        AnalyticsHelper.handleApiEvent(new ActivityLoadingController(this), type, data, this::onSessionExpired);
    }

    /**
     * Logs the user out: clears the stored token, blanks the static header token set at startup,
     * shows the message, opens LoginActivity and finishes this screen.
     */
    public void onSessionExpired(String message) {
        AppApplication.getInstance().getTokenManager().clearToken();
        HeaderInterceptor.token = "";
        AnalyticsHelper.showToast(message);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Subclasses override this. Returning 0 selects the transparent, edge-to-edge branch in
     * onCreate, while the white default gets dark icons from the check further down.
     */
    public int getStatusColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusColor = getStatusColor();
        // A status colour of 0 is fully transparent, so the layout is extended under the status
        // bar; from API 23 on the light status bar flag also asks for dark icons.
        if (statusColor == 0) {
            getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        this.getWindow().setStatusBarColor(statusColor);
        // Dark status bar icons on MIUI
        int miuiDarkMode = 0;
        Window miuiWindow = getWindow();
        if (miuiWindow != null) {
            Class<? extends Window> windowClass = miuiWindow.getClass();
            // Any failure, such as the class missing on other vendors, is swallowed and leaves
            // miuiDarkMode at 0 so the next block runs.
            try {
                Class<?> layoutParamsCls = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParamsCls);
                Method extraFlagField = windowClass.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(miuiWindow, darkModeFlag, darkModeFlag);
                miuiDarkMode = 1;
            } catch (Exception exception) {
            }
        }
        // Fallback for Meizu windows
        if (miuiDarkMode == 0) {
            Window window = getWindow();
            if (window != null)
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                    darkFlag.setAccessible(true);
                    meizuFlags.setAccessible(true);
                    int bit = darkFlag.getInt(null);
                    int value = meizuFlags.getInt(lp);
                    value |= bit;
                    meizuFlags.setInt(lp, value);
                    window.setAttributes(lp);
                } catch (Exception e) { }
        }
        // For any colour other than black or transparent, dark status bar icons are requested.
        if (this.getWindow().getStatusBarColor() != Color.BLACK && this.getWindow().getStatusBarColor() != 0) {
            // Only this flag remains set, because setSystemUiVisibility replaces the whole set.
            // The transparent branch above is not affected, since a colour of 0 never reaches
            // here.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Entries are keyed by class name, so a second instance of the same class replaces the
        // first, and either instance's onDestroy removes the shared key.
        ActivityStack.activityRefs.map.put(this.getClass().getName(), new WeakReference<>(this));
        // Scoped to this activity, so a recreated activity gets back the same view model instance.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        // Subscribing before initView means events from requests started there are delivered to
        // onEvent.
        viewModel.observers.add(this);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // When the binding is null, progressBar is never looked up and stays null.
        if (binding != null) {
            // Layouts without a view of id progressBar leave the field null, hence the check.
            progressBar = binding.getRoot().findViewById(R.id.progressBar);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Runs after viewModel and binding are set, so subclass setup can use both.
        initView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.activityRefs.map.remove(this.getClass().getName());
        // The view model may outlive this instance (configuration change), so the listener goes.
        viewModel.observers.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing only when this is the current activity keeps a newer activity that has already
        // resumed from being unset.
        if (this == ActivityStack.currentActivity) {
            ActivityStack.currentActivity = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Wake anything waiting on the application when an activity comes back to the front
        if (ActivityStack.currentActivity == null) {
            AppApplication application = AppApplication.getInstance();
            // notifyAll requires holding the application's monitor. It is reached only when no
            // activity was recorded as current, such as on the first resume or on a return from
            // the background.
            synchronized (application) {
                application.notifyAll();
            }
        }
        ActivityStack.currentActivity = this;
    }

    public void openActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onProgressClick(View v) {
    }
}
