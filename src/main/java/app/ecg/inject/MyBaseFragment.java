/*
 * Adds Hilt dependency injection to MyFragment. The fragment component manager is built lazily
 * under a lock, and on the first attach the context is wrapped and the component injects the
 * fragment. getContext and the layout inflater hand out Hilt fragment context wrappers, and the
 * default ViewModel factory prefers Hilt's. Injected fields are usable only after onAttach. The
 * cast in injectIfNecessary means concrete subclasses must be MyFragment.
 */
package app.ecg.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.base.BaseFragment;
import com.dordalia.clothes.base.BaseViewModel;
import com.dordalia.clothes.ui.fragment.MyFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class MyBaseFragment<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends BaseFragment<VM, DB>
        implements GeneratedComponentManager {

    /**
     * Null until the first attach. It serves as the injected-once marker and is what getContext
     * returns, so getContext gives null before attach.
     */
    public ContextWrapper contextWrapper;

    /**
     * Declared volatile so that the lock-free first check in generatedComponent sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Held only while componentManager is created.
     */
    public final Object componentLock = new Object();

    // Creates the component manager on first use and returns its component
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Wraps the context and injects the fragment on first attach only
    public final void injectIfNecessary() {
        if (contextWrapper == null) {
            // Calls super.getContext() because the overridden getContext returns this field, which
            // is still null here.
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            ((MyFragmentInjector) generatedComponent()).injectMy(((MyFragment) this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the superclass's inflater so inflated views get a context bound to this fragment's
        // component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must use the activity the wrapper was created with; a different activity
        // fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Skips injection on repeat attaches because contextWrapper is already set.
        injectIfNecessary();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads reach injectIfNecessary, and its null check lets only the first
        // call inject.
        injectIfNecessary();
    }
}
