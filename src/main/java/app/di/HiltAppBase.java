/*
 * Supplies the application-wide component to the Hilt runtime. A component manager builds
 * AppComponent on demand from freshly created module instances. onCreate forces that build and
 * runs the component's initialization on this application before the platform's onCreate.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.dordalia.clothes.base.AppApplication;

import app.model.misc.UtilModule;
import app.model.misc.RepositoryModule;
import app.model.misc.ProvidersModule;
import app.model.misc.DatabaseModule;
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
            // Each module is created fresh here, and the component keeps these exact instances for
            // its whole lifetime. The context module wraps this application object.
            ApplicationContextModule contextModule = new ApplicationContextModule(HiltAppBase.this);
            UtilModule utilModule = new UtilModule();
            // checkBuilderRequirement throws if the module is null. Here it checks the module
            // constructed on the line above.
            Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
            DatabaseModule databaseModule = new DatabaseModule();
            RepositoryModule repositoryModule = new RepositoryModule();
            ProvidersModule providersModule = new ProvidersModule();
            return new AppComponent(utilModule, contextModule, databaseModule, repositoryModule, providersModule);
        }
    });
    
    
    
    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, which creates the component once and returns that same object
        // on later calls.
        return componentManager.generatedComponent();
    }
    
    @CallSuper
    @Override
    public void onCreate() {
        ((AppInitializer) componentManager.generatedComponent()).initialize((AppApplication) this);
        // super.onCreate runs after initialize, so the token manager is already set on the
        // application. The casts on the line above require the component to implement
        // AppInitializer and this object to be an AppApplication.
        super.onCreate();
    }
}
