/*
 * Base for UserActivity on top of BaseUpNeedDialogActivity. It creates one Hilt
 * ActivityComponentManager on demand, injects the activity through it before the superclass
 * onCreate runs, and offers Hilt's ViewModel factory as the default. The casts throw
 * ClassCastException unless the component implements UserActivityInjector and this is a
 * UserActivity.
 */
package app.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.base.BaseViewModel;
import com.dordalia.clothes.ui.activity.BaseUpNeedDialogActivity;
import com.dordalia.clothes.ui.activity.UserActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class UserBaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseUpNeedDialogActivity<VM, DB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Null until the first generatedComponent call. It is volatile so a thread that sees it set
     * also sees a fully built manager.
     */
    public volatile ActivityComponentManager component;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked: the outer test avoids locking once the manager exists, and the inner one
        // stops two racing threads from building two managers.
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
        // Runs after injection, so BaseUpNeedDialogActivity's onCreate already sees the injected
        // members.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // Falls back to the default factory when Hilt gives no factory.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }
}
