/*
 * Builds the app's object graph in the Dagger and Hilt component shape, with four levels. The
 * application-level component holds single shared instances: the token manager, database, user
 * repository, API service and resource helper. A retained component holds one retained lifecycle.
 * Per-activity and per-fragment components hand out ViewModel factories and fill injected fields.
 * Every single-instance holder uses the same idiom: a volatile field starts as a MemoizedSentinel
 * and is replaced once, under a lock on that sentinel. Switching providers map an integer id to
 * one construction recipe, so one class can serve several bindings. Nested components reach the
 * shared state through AppComponent.this.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.clothes.MainActivity;
import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.data.room.AppDatabase;
import com.dordalia.clothes.data.room.AppDatabase_Impl;
import com.dordalia.clothes.ui.activity.AppWebActivity;
import com.dordalia.clothes.ui.activity.ContactActivity;
import com.dordalia.clothes.ui.activity.ContactAddActivity;
import com.dordalia.clothes.ui.activity.EcgDataActivity;
import com.dordalia.clothes.ui.activity.EcgRecordActivity;
import com.dordalia.clothes.ui.activity.ForgotPassActivity;
import com.dordalia.clothes.ui.activity.LoginActivity;
import com.dordalia.clothes.ui.activity.LoginCodeActivity;
import com.dordalia.clothes.ui.activity.ModifyPassActivity;
import com.dordalia.clothes.ui.activity.NiceNameActivity;
import com.dordalia.clothes.ui.activity.RealNameActivity;
import com.dordalia.clothes.ui.activity.RealNameSubActivity;
import com.dordalia.clothes.ui.activity.RegisterActivity;
import com.dordalia.clothes.ui.activity.ResetPassActivity;
import com.dordalia.clothes.ui.activity.SettingActivity;
import com.dordalia.clothes.ui.activity.UserActivity;
import com.dordalia.clothes.ui.fragment.EcgDataLListFragment;
import com.dordalia.clothes.ui.fragment.EcgDataSListFragment;
import com.dordalia.clothes.ui.fragment.HomeFragment;
import com.dordalia.clothes.ui.fragment.MyFragment;
import com.dordalia.clothes.viewmodels.AppUserViewModel_AssistedFactory;
import com.dordalia.clothes.viewmodels.EcgDataPagingViewModel_AssistedFactory;
import com.dordalia.clothes.viewmodels.RegisterLoginViewModel_AssistedFactory;

import app.data.UserDao;
import app.data.UserDaoImpl;
import app.data.UserRepository;
import app.model.misc.UtilModule;
import app.model.misc.RepositoryModule;
import app.model.misc.ProvidersModule;
import app.model.misc.DatabaseModule;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.support.NetworkCall;
import app.session.TokenManager;
import app.ui.manager.ResourceHelper;
import app.util2.ContextHolder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root of the graph, built once by the supplier in HiltAppBase. appContextModule supplies the
 * Application and Context, and repositoryModule feeds ApiClient.create.
 */
public final class AppComponent extends ApplicationComponentBase {
    public final UtilModule utilModule;
    public final ApplicationContextModule appContextModule;
    public final ProvidersModule providersModule;
    public final RepositoryModule repositoryModule;
    public final DatabaseModule databaseModule;

    /**
     * Provider objects cached on first request without locking. A race can create two of them, but
     * both read the same memoized holder, so callers still get one instance.
     */
    public volatile Provider<UserRepository> repositoryProvider;
    public volatile Provider<ResourceHelper> resourceHelperProvider;

    // Each holder starts as the MemoizedSentinel until its value is created once.
    public volatile Object tokenManager = new MemoizedSentinel();
    public volatile Object database = new MemoizedSentinel();
    public volatile Object repository = new MemoizedSentinel();
    /**
     * Filled only from ActivitySwitchingProvider case 1, but kept on the app component so that
     * every activity's NetworkCall shares one client.
     */
    public volatile Object apiService = new MemoizedSentinel();
    public volatile Object resourceHelper = new MemoizedSentinel();

    /**
     * Only stores the modules. Nothing is built until one of the getters below runs.
     */
    public AppComponent(
            UtilModule utilModule,
            ApplicationContextModule appContextModule,
            DatabaseModule databaseModule,
            RepositoryModule repositoryModule,
            ProvidersModule providersModule) {
        this.appContextModule = appContextModule;
        this.providersModule = providersModule;
        this.databaseModule = databaseModule;
        this.repositoryModule = repositoryModule;
        this.utilModule = utilModule;
    }

    /**
     * Static so that nested components and switching providers can pass the component explicitly.
     * On the first call the holder is still the sentinel, so the method locks it, re-reads the
     * holder in case another thread won, builds a UserRepository over getUserDao() and stores it.
     * Later calls return the stored repository without locking.
     */
    public static UserRepository getRepository(AppComponent component) {
        Object object = component.repository;
        if (object instanceof MemoizedSentinel) {
            // Locking the sentinel itself works because every thread that sees the unfilled holder
            // reads the same sentinel object.
            synchronized (object) {
                object = component.repository;
                if (object instanceof MemoizedSentinel) {
                    object = new UserRepository(component.getUserDao());
                    // Dagger's reentrantCheck throws if the holder was set to a different object
                    // while the constructor ran. This catches a creation path that asks for the
                    // repository again from inside its own construction.
                    DoubleCheck.reentrantCheck(component.repository, object);
                    // Stored only after construction completes. The volatile field then publishes
                    // the fully built object to threads that skip the lock.
                    component.repository = object;
                }
            }
        }

        return (UserRepository) object;
    }

    /**
     * Unsynchronized caching of the provider: two threads may each build one, which is tolerable
     * only because every AppSwitchingProvider(1) reads the same shared resourceHelper holder.
     */
    public static Provider<ResourceHelper> getResourceHelperProvider(AppComponent component) {
        Provider<ResourceHelper> provider = component.resourceHelperProvider;
        if (provider == null) {
            provider = component.new AppSwitchingProvider<>(1);
            component.resourceHelperProvider = provider;
        }
        return provider;
    }

    /**
     * Called from HiltAppBase.onCreate, so the token manager exists before Application.onCreate
     * runs. A second call reuses the stored instance.
     */
    @Override
    public void initialize(AppApplication appApplication) {
        // The cast holds because tokenManager() is the only writer of the tokenManager holder and it only
        // ever stores a TokenManager.
        appApplication.tokenManager = (TokenManager) tokenManager();
    }
    /**
     * Same memoizing idiom as getRepository, with the TokenManager built from the Application
     * taken out of appContextModule.
     */
    private Object tokenManager() {
        Object object = tokenManager;
        if (object instanceof MemoizedSentinel) {
            synchronized (object) {
                object = tokenManager;
                if (object instanceof MemoizedSentinel) {
                    object = new TokenManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appContextModule));
                    Preconditions.checkNotNull(object, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(tokenManager, object);
                    tokenManager = object;
                }
            }
        }
        
        return (TokenManager) object;
    }
    /**
     * Resolves the DAO through three lazy layers: the component's database holder, the class-wide
     * AppDatabase.instance, and the userDao field on the database implementation. Each layer is
     * created once and then reused, so repeated calls return the same UserDaoImpl.
     */
    public final UserDao getUserDao() {
        Object object = database;
        if (object instanceof MemoizedSentinel) {
            synchronized (object) {
                object = database;
                if (object instanceof MemoizedSentinel) {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule);
                    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    // Second, class-level double check. AppDatabase.instance may already have been
                    // built elsewhere, in which case the component simply adopts it.
                    if (AppDatabase.instance == null) {
                        synchronized (AppDatabase.class) {
                            if (AppDatabase.instance == null) {
                                AppDatabase.instance = AppDatabase.buildDatabase(context);
                            }
                        }
                    }
                    // The current class-wide instance is copied into the component holder, so
                    // later calls skip both locks.
                    object = AppDatabase.instance;
                    Preconditions.checkNotNull(object, "Cannot return null from a non-@Nullable @Provides method");
                    DoubleCheck.reentrantCheck(database, object);
                    database = object;
                }
            }
        }

        AppDatabase appDatabase = (AppDatabase) object;
        // This cast requires buildDatabase to return an AppDatabase_Impl, because the userDao
        // field lives on that implementation class.
        AppDatabase_Impl impl = (AppDatabase_Impl) appDatabase;
        UserDao userDao;
        // The fast path reads the field without the lock. The slow path re-checks it under the
        // database's monitor, so only one UserDaoImpl is ever stored.
        if (impl.userDao != null) {
            userDao = impl.userDao;
        } else {
            synchronized (impl) {
                if (impl.userDao == null) {
                    impl.userDao = new UserDaoImpl(impl);
                }
                userDao = impl.userDao;
            }
        }
        Preconditions.checkNotNull(userDao, "Cannot return null from a non-@Nullable @Provides method");
        return userDao;
    }
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder();
    }

    /**
     * One provider class covers two bindings: id 0 returns the component's UserRepository and id 1
     * its ResourceHelper. An instance holds nothing but its id, so the shared objects always come
     * from the component's holders.
     */
    public final class AppSwitchingProvider<T> implements Provider<T> {
        public final int id;

        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) AppComponent.getRepository(AppComponent.this);

                case 1: {
                    AppComponent component = AppComponent.this;
                    Object object = component.resourceHelper;
                    // Same double-checked pattern on the resourceHelper holder, so all providers with
                    // id 1 return one ResourceHelper.
                    if (object instanceof MemoizedSentinel) {
                        synchronized (object) {
                            object = component.resourceHelper;
                            if (object instanceof MemoizedSentinel) {
                                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appContextModule);
                                object = new ResourceHelper(application);
                                Preconditions.checkNotNull(object, "Cannot return null from a non-@Nullable @Provides method");
                                DoubleCheck.reentrantCheck(component.resourceHelper, object);
                                component.resourceHelper = object;
                            }
                        }
                    }
                    return (T) object;
                }

                default:
                    // Reached only for an id other than 0 or 1. The AssertionError carries that
                    // id.
                    throw new AssertionError(id);
            }
        }

        public AppSwitchingProvider(int id) {
            this.id = id;
        }
    }

    /**
     * Takes no inputs. build returns a new ActivityRetainedComponentImpl on every call.
     */
    public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public ActivityRetainedComponentBuilder() {
        }

        @Override
        public ActivityRetainedComponentImpl build() {
            return new ActivityRetainedComponentImpl();
        }
    }
    public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        /**
         * Sentinel-initialised holder for this retained component's lifecycle object, so each
         * retained component gets exactly one lifecycle.
         */
        public volatile Object component = new MemoizedSentinel();

        public ActivityRetainedComponentImpl() {
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Same double-checked memoizing as the app-level holders, but scoped to this retained
            // component instance.
            Object object = component;
            if (object instanceof MemoizedSentinel) {
                synchronized (object) {
                    object = component;
                    if (object instanceof MemoizedSentinel) {
                        object = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(component, object);
                        component = object;
                    }
                }
            }
            
            return (ActivityRetainedLifecycle) object;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // New builder per call. The activity must be supplied through activity() before build.
            return new ActivityComponentBuilder();
        }

        public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            public Activity activity;

            public ActivityComponentBuilder() {
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponentImpl build() {
                // Dagger's checkBuilderRequirement throws IllegalStateException if activity was
                // never set or was set to null.
                Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityComponentImpl(activity);
            }
        }
        public final class ActivityComponentImpl extends ActivityComponentBase {
            public final Activity activity;
            /**
             * Provider caches for this activity component, filled lazily and without locking by
             * getNetworkCallProvider and getViewModelMap. Each provider carries only an id, so a
             * duplicate created in a race behaves the same as the cached one.
             */
            public volatile Provider<NetworkCall> networkCallProvider;
            public volatile Provider<AppUserViewModel_AssistedFactory> appUserFactoryProvider;
            public volatile Provider<EcgDataPagingViewModel_AssistedFactory> ecgDataPagingFactoryProvider;
            public volatile Provider<RegisterLoginViewModel_AssistedFactory> registerLoginFactoryProvider;

            /**
             * Empty inject methods leave their target's fields untouched. In this component only
             * injectLogin and injectLoginCode assign anything.
             */
            @Override
            public void inject(MainActivity mainActivity) {
            }

            @Override
            public void injectNiceName(NiceNameActivity niceNameActivity) {
            }

            @Override
            public void injectAppWeb(AppWebActivity appWebActivity) {
            }

            @Override
            public void injectModifyPass(ModifyPassActivity modifyPassActivity) {
            }


            @Override
            public void injectResetPass(ResetPassActivity resetPassActivity) {
            }


            @Override
            public void injectForgotPass(ForgotPassActivity forgotPassActivity) {
            }

            @Override
            public void injectRealName(RealNameActivity realNameActivity) {
            }

            @Override
            public void injectContact(ContactActivity contactActivity) {
            }

            @Override
            public void injectUser(UserActivity userActivity) {
            }

            @Override
            public void injectContactAdd(ContactAddActivity contactAddActivity) {
            }

            @Override
            public void injectRegister(RegisterActivity registerActivity) {
            }

            @Override
            public void injectSetting(SettingActivity settingActivity) {
            }

            @Override
            public void injectEcgRecord(EcgRecordActivity ecgRecordActivity) {
            }

            @Override
            public void injectEcgData(EcgDataActivity ecgDataActivity) {
            }

            @Override
            public void injectRealNameSub(RealNameSubActivity realNameSubActivity) {
            }

            
            public ActivityComponentImpl(Activity activity) {
              this.activity = activity;
            }
            
            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilder();
            }
            
            @Override
            public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
                // Builds a new factory on every call and wraps it in a one-element immutable set.
                return Collections.<ViewModelProvider.Factory>singleton(createViewModelFactory());
            }
            
            private ViewModelProvider.Factory createViewModelFactory() {
                // The factory receives the activity, the Application and the map from ViewModel
                // class name to assisted-factory provider. The map's keys decide which ViewModels
                // it can create.
                return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appContextModule), getViewModelMap());
            }
            
            /**
             * Builds a three-entry map keyed by fully qualified ViewModel class names. Ids 0, 2
             * and 3 select the factory recipe, while id 1 is reserved for NetworkCall. The map is
             * rebuilt on each call, but once cached the same provider objects go into it every
             * time.
             */
            public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getViewModelMap() {
                // A capacity of 3 matches the three put calls below.
                MapBuilder<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> builder = MapBuilder.newMapBuilder(3);
                
                Provider<AppUserViewModel_AssistedFactory> appUserProvider = appUserFactoryProvider;
                if (appUserProvider == null) {
                    appUserProvider = appUserFactoryProvider = new ActivitySwitchingProvider(0);
                }
                // The raw cast lets a specifically typed provider go into the map of wildcard
                // factory providers.
                builder.put("com.dordalia.clothes.viewmodels.AppUserViewModel", (Provider) appUserProvider);
                Provider<EcgDataPagingViewModel_AssistedFactory> ecgDataPagingProvider = ecgDataPagingFactoryProvider;
                if (ecgDataPagingProvider == null) {
                    ecgDataPagingProvider = ecgDataPagingFactoryProvider = new ActivitySwitchingProvider(2);
                }
                builder.put("com.dordalia.clothes.viewmodels.EcgDataPagingViewModel", (Provider) ecgDataPagingProvider);
                Provider<RegisterLoginViewModel_AssistedFactory> registerLoginProvider = registerLoginFactoryProvider;
                if (registerLoginProvider == null) {
                    registerLoginProvider = registerLoginFactoryProvider = new ActivitySwitchingProvider(3);
                }
                builder.put("com.dordalia.clothes.viewmodels.RegisterLoginViewModel", (Provider) registerLoginProvider);
                return builder.build();
            }
        
            @Override
            public void injectLogin(LoginActivity loginActivity) {
               // Both login activities receive the app-wide repository singleton, not a
               // per-activity one.
               loginActivity.userRepository = getRepository(AppComponent.this);
            }
            
            @Override
            public void injectLoginCode(LoginCodeActivity loginCodeActivity) {
                loginCodeActivity.userRepository = getRepository(AppComponent.this);
            }
        
            /**
             * Id 0 builds the AppUserViewModel factory, 1 a NetworkCall, 2 the
             * EcgDataPagingViewModel factory and 3 the RegisterLoginViewModel factory. The
             * factories receive providers rather than instances, so their dependencies are
             * resolved only when a ViewModel is actually created.
             */
            public final class ActivitySwitchingProvider<T> implements Provider<T> {
                public final int id;
                
                public ActivitySwitchingProvider(int id) {
                    this.id = id;
                }
                
                @Override
                public T get() {
                    switch (id) {
                        case 0: {
                            // A provider, not an instance: each get on it yields a new
                            // NetworkCall, as case 1 shows.
                            Provider<NetworkCall> networkCalls = getNetworkCallProvider();
                            AppComponent component = AppComponent.this;
                            // The repository provider is cached on the app component, so all
                            // activities share it. The repository behind it is the singleton from
                            // getRepository.
                            Provider<UserRepository> repositories = component.repositoryProvider;
                            if (repositories == null) {
                                repositories = component.new AppSwitchingProvider<>(0);
                                component.repositoryProvider = repositories;
                            }
                            return (T) new AppUserViewModel_AssistedFactory(networkCalls, repositories,
                                    getResourceHelperProvider(AppComponent.this));
                        }
        
                        case 1: {
                            AppComponent component = AppComponent.this;
                            // The API client is memoized on the app component, so every activity's
                            // NetworkCall shares one ApiService built from repositoryModule.
                            Object client = component.apiService;
                            if (client instanceof MemoizedSentinel) {
                                synchronized (client) {
                                    client = component.apiService;
                                    if (client instanceof MemoizedSentinel) {
                                        client = ApiClient.create(component.repositoryModule);
                                        DoubleCheck.reentrantCheck(component.apiService, client);
                                        component.apiService = client;
                                    }
                                }
                            }
                            // NetworkCall itself is not cached. Every get builds a new one around
                            // the shared client, with a new ContextHolder over the Application.
                            NetworkCall networkCall = new NetworkCall((ApiService) client);
                            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.appContextModule);
                            ContextHolder contextHolder = new ContextHolder(application);
                            Preconditions.checkNotNull(contextHolder, "Cannot return null from a non-@Nullable @Provides method");
                            // The holder is attached only after construction, so it is in place
                            // once the NetworkCall constructor has returned.
                            networkCall.contextHolder = contextHolder;
                            return (T) networkCall;
                        }

                        case 2: {
                            // Same wiring as case 0. Only the type of factory built differs.
                            Provider<NetworkCall> networkCalls = getNetworkCallProvider();
                            AppComponent component = AppComponent.this;
                            Provider<UserRepository> repositories = component.repositoryProvider;
                            if (repositories == null) {
                                repositories = component.new AppSwitchingProvider<>(0);
                                component.repositoryProvider = repositories;
                            }
                            return (T) new EcgDataPagingViewModel_AssistedFactory(networkCalls, repositories,
                                      getResourceHelperProvider(AppComponent.this));
                        }

                        case 3:
                            // This factory gets no repository provider, only the network-call and
                            // resource-helper providers.
                            return (T) new RegisterLoginViewModel_AssistedFactory(getNetworkCallProvider(), getResourceHelperProvider(AppComponent.this));
        
                        default:
                            throw new AssertionError(id);
                    }
                }
            }
            
            /**
             * Caches the id-1 provider per activity component. The provider is reused, but each
             * get on it still creates a fresh NetworkCall.
             */
            public final Provider<NetworkCall> getNetworkCallProvider() {
                Provider<NetworkCall> provider = networkCallProvider;
                if (provider == null) {
                    provider = networkCallProvider = new ActivitySwitchingProvider(1);
                }
                return provider;
            }
        
            public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentComponentBuilder() {
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponentImpl build() {
                    // Throws IllegalStateException if fragment() was never called with a non-null
                    // fragment.
                    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    return new FragmentComponentImpl(fragment);
                }
            }
            /**
             * Fragment-level component nested inside an activity component, so it can read that
             * activity's provider caches.
             */
            public final class FragmentComponentImpl extends FragmentComponentBase {
                public final Fragment fragment;

                public FragmentComponentImpl(Fragment fragment) {
                    this.fragment = fragment;
                }
            
                @Override
                public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
                    return Collections.<ViewModelProvider.Factory>singleton(createViewModelFactory());
                }
                
            
                /**
                 * Uses the enclosing activity component's getViewModelMap, so fragment and
                 * activity factories draw on the same cached providers and the same ViewModel
                 * keys.
                 */
                private ViewModelProvider.Factory createViewModelFactory() {
                    return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, 
                            ApplicationContextModule_ProvideApplicationFactory.provideApplication(appContextModule), getViewModelMap());
                }
                
                /**
                 * Like the activity inject methods above, these fragment inject methods leave
                 * their targets untouched.
                 */
                @Override
                public void injectHome(HomeFragment homeFragment) {
                }
                @Override
                public void injectMy(MyFragment myFragment) {
                }

                @Override
                public void injectEcgDataLList(EcgDataLListFragment ecgDataFragment) {
                }

                @Override
                public void injectEcgDataSList(EcgDataSListFragment ecgDataFragment) {
                }
            }
        }
    }
}
