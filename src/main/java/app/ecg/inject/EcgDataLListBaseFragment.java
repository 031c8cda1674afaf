/*
 * Gives the list fragment dependency injection through Hilt. On the first attach, injectIfNeeded
 * wraps the host context and asks the lazily built fragment component to inject the concrete
 * EcgDataLListFragment. generatedComponent creates one FragmentComponentManager per instance. The
 * same wrapper type is applied to the layout inflater, so views inflated here see this fragment.
 * getContext returns the wrapper, so it stays null until the first onAttach has run.
 */
package app.ecg.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.ui.fragment.BaseEcgDataListFragment;
import com.dordalia.clothes.ui.fragment.EcgDataLListFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Hilt injectable base for EcgDataLListFragment. */
public abstract class EcgDataLListBaseFragment extends BaseEcgDataListFragment implements
    GeneratedComponentManager {
  /**
   * Set once by injectIfNeeded; a non-null value also marks the fragment as already injected.
   */
  public ContextWrapper contextWrapper;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * The null check makes this run its body once even when both onAttach overloads fire for one
   * attach. The cast requires this instance to be an EcgDataLListFragment.
   */
  public final void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      ((EcgDataLListInjector) generatedComponent()).injectEcgDataLList((EcgDataLListFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking; the volatile field lets other threads see the manager fully built
    // once one thread has published it.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context tied to this fragment instead of the bare activity context.
    return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
  }

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

      // Hilt's factory is preferred; the superclass default is used only when it returns null.
      ViewModelProvider.Factory defaultFactory = DefaultViewModelFactories.getFragmentFactory(this);
      if (defaultFactory != null) {
        return defaultFactory;
      }
    return super.getDefaultViewModelProviderFactory();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Throws IllegalStateException when an instance that was already attached is attached again to
    // a different activity.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    injectIfNeeded();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
  }
}
