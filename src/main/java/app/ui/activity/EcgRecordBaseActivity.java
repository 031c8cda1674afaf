/*
 * Brings Hilt injection to EcgRecordActivity. generatedComponent creates the activity component
 * manager once, under a lock. onCreate injects through EcgRecordActivityInjector before
 * super.onCreate, and getDefaultViewModelProviderFactory prefers Hilt's factory. Concrete
 * subclasses must be EcgRecordActivity, or the cast in onCreate fails.
 */
package app.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.base.BaseActivity;
import com.dordalia.clothes.base.BaseViewModel;
import com.dordalia.clothes.ui.activity.EcgRecordActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EcgRecordBaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends BaseActivity<VM, DB>
        implements GeneratedComponentManager {

    /**
     * Declared volatile so that the unlocked first check sees a manager that is completely built.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Serializes only the creation of componentManager.
     */
    public final Object componentLock = new Object();

    // Creates the component manager on first use and returns its component
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((EcgRecordActivityInjector) generatedComponent()).injectEcgRecord(((EcgRecordActivity) this));
        // Called after injection, so fields are filled before the base activity's onCreate logic
        // runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the default factory when Hilt gives no factory.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }
}
