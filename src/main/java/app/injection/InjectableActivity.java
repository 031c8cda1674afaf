package app.injection;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.MainActivity;
import com.dordalia.clothes.base.BaseActivity;
import com.dordalia.clothes.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectableActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends BaseActivity<VM, DB>
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in generatedComponent() sees a fully constructed component.
     */
    public volatile ActivityComponentManager component;
    public final Object lock = new Object();

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null)
                    component = new ActivityComponentManager(this);
            }
        }
        // The component is built at most once; its generatedComponent() result is fetched on every call.
        return component.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((ActivityInjector) generatedComponent()).inject((MainActivity) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the platform factory when Hilt gives no factory.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        return factory != null
                ? factory : super.getDefaultViewModelProviderFactory();
    }
}
