package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.dordalia.clothes.base.AppApplication;

import app.model.misc.ConfigBean;
import app.model.misc.PageBean;
import app.model.misc.SessionBean;
import app.model.misc.UserBean;
import g.a.a.c.d.a;
import g.a.b.b;

public abstract class HiltAppBase extends Application implements b {
    /**
     * The component is built lazily on the first componentManager.a() call, which onCreate
     * triggers.
     */
    public final g.a.a.c.c.c componentManager = new g.a.a.c.c.c(new g.a.a.c.c.d_2() {
        @Override
        public Object a() {
            a contextModule = new a(HiltAppBase.this);
            ConfigBean utilModule = new ConfigBean();
            // Checks that the context module is present before the component is built.
            d.a.a.b.g.h_2.v(contextModule, a.class);
            UserBean databaseModule = new UserBean();
            PageBean repositoryModule = new PageBean();
            SessionBean providersModule = new SessionBean();
            return new AppComponent(utilModule, contextModule, databaseModule, repositoryModule, providersModule);
        }
    });
    
    
    
    @Override
    public final Object a() {
        return componentManager.a();
    }
    
    @CallSuper
    @Override
    public void onCreate() {
        ((AppInitializer) componentManager.a()).initialize((AppApplication) this);
        super.onCreate();
    }
}
