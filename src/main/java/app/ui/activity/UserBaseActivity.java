package app.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.base.BaseViewModel;
import com.dordalia.clothes.ui.activity.BaseUpNeedDialogActivity;
import com.dordalia.clothes.ui.activity.UserActivity;

import d.a.a.b.g.h_2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for UserActivity, built on BaseUpNeedDialogActivity, that injects dependencies before the
 * superclass onCreate runs.
 */
public abstract class UserBaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseUpNeedDialogActivity<VM, DB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ActivityComponentManager component;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock make sure only one component is
        // created.
        if (component == null) {
            synchronized (lock) {
                if (component == null)
                    component = new ActivityComponentManager(this);
            }
        }
        return component.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((UserActivityInjector) generatedComponent()).injectUser((UserActivity) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = h_2.S(this);
        // Falls back to the default factory when h_2.S returns null.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }
}
