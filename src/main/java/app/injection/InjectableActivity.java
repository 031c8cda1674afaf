package app.injection;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.MainActivity;
import com.dordalia.clothes.base.BaseActivity;
import com.dordalia.clothes.base.BaseViewModel;

import d.a.a.b.g.h_2;

import g.a.a.c.c.a;

public abstract class InjectableActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends BaseActivity<VM, DB>
        implements g.a.b.b {
    /**
     * Volatile so the unlocked read in a() sees a fully constructed component.
     */
    public volatile a component;
    public final Object lock = new Object();

    // Creates the component manager lazily with double-checked locking.
    @Override
    public final Object a() {
        if (component == null) {
            synchronized (lock) {
                if (component == null)
                    component = new a(this);
            }
        }
        // The component is built at most once; its a() result is fetched on every call.
        return component.a();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((ActivityInjector) a()).inject((MainActivity) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the platform factory when h_2.S returns null.
        ViewModelProvider.Factory factory = h_2.S(this);
        return factory != null
                ? factory : super.getDefaultViewModelProviderFactory();
    }
}
