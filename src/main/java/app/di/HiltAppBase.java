package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.dordalia.clothes.base.AppApplication;

import app.model.misc.ConfigBean;
import app.model.misc.PageBean;
import app.model.misc.SessionBean;
import app.model.misc.UserBean;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

public abstract class HiltAppBase extends Application implements GeneratedComponentManager {
    /**
     * The component is built lazily on the first componentManager.generatedComponent() call, which
     * onCreate triggers.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            ApplicationContextModule contextModule = new ApplicationContextModule(HiltAppBase.this);
            ConfigBean utilModule = new ConfigBean();
            // Checks that the context module is present before the component is built.
            Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
            UserBean databaseModule = new UserBean();
            PageBean repositoryModule = new PageBean();
            SessionBean providersModule = new SessionBean();
            return new AppComponent(utilModule, contextModule, databaseModule, repositoryModule, providersModule);
        }
    });
    
    
    
    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
    
    @CallSuper
    @Override
    public void onCreate() {
        ((AppInitializer) componentManager.generatedComponent()).initialize((AppApplication) this);
        super.onCreate();
    }
}
