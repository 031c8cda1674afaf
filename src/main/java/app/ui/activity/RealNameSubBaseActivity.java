package app.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.base.BaseActivity;
import com.dordalia.clothes.base.BaseViewModel;
import com.dordalia.clothes.ui.activity.RealNameSubActivity;

import d.a.a.b.g.h_2;

import g.a.a.c.c.a;
import g.a.b.b;

/**
 * Base for RealNameSubActivity that injects dependencies before the superclass onCreate runs.
 */
public abstract class RealNameSubBaseActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity<VM, DB> implements b {
    public volatile a component;
    public final Object lock = new Object();

    @Override
    public final Object a() {
        // Double-checked locking: the volatile field plus the lock make sure only one component is
        // created.
        if (component == null) {
            synchronized (lock) {
                if (component == null)
                    component = new a(this);
            }
        }
        return component.a();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((RealNameSubActivityInjector) a()).injectRealNameSub((RealNameSubActivity) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = h_2.S(this);
        // Falls back to the default factory when h_2.S returns null.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }
}
