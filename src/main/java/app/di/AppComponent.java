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
import app.model.misc.ConfigBean;
import app.model.misc.PageBean;
import app.model.misc.SessionBean;
import app.model.misc.UserBean;
import app.network.ApiService;
import app.network.support.NetworkCall;
import app.session.TokenManager;
import app.ui.manager.ResourceHelper;
import app.util2.ContextHolder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponent extends BaseHandler {
    public final ConfigBean utilModule;
    public final ApplicationContextModule appContextModule;
    public final SessionBean providersModule;
    public final PageBean repositoryModule;
    public final UserBean databaseModule;

    public volatile Provider<UserRepository> repositoryProvider;
    public volatile Provider<ResourceHelper> appLibraryProvider;

    // Each holder starts as the MemoizedSentinel until its value is created once.
    public volatile Object storage = new MemoizedSentinel();
    public volatile Object database = new MemoizedSentinel();
    public volatile Object repository = new MemoizedSentinel();
    public volatile Object clientFactory = new MemoizedSentinel();
    public volatile Object appLibrary = new MemoizedSentinel();

    public AppComponent(
            ConfigBean utilModule,
            ApplicationContextModule appContextModule,
            UserBean databaseModule,
            PageBean repositoryModule,
            SessionBean providersModule) {
        this.appContextModule = appContextModule;
        this.providersModule = providersModule;
        this.databaseModule = databaseModule;
        this.repositoryModule = repositoryModule;
        this.utilModule = utilModule;
    }

    /**
     * Double-checked lazy creation: the unlocked read skips locking once the holder is set, and
     * the re-read under the lock stops two threads both building a repository. Locking on the
     * sentinel object itself works because every caller sees the same sentinel until it is
     * replaced.
     */
    public static UserRepository getRepository(AppComponent component) {
        Object object = component.repository;
        if (object instanceof MemoizedSentinel) {
            synchronized (object) {
                object = component.repository;
                if (object instanceof MemoizedSentinel) {
                    object = new UserRepository(component.getUserDao());
                    // Runs before the field is overwritten, so the current holder value is passed
                    // in while it is still the sentinel.
                    DoubleCheck.reentrantCheck(component.repository, object);
                    component.repository = object;
                }
            }
        }

        return (UserRepository) object;
    }

    /**
     * Unsynchronized caching of the provider: two threads may each build one, which is tolerable
     * only because every AppSwitchingProvider(1) reads the same shared appLibrary holder.
     */
    public static Provider<ResourceHelper> getApplicationLibrary(AppComponent component) {
        Provider<ResourceHelper> provider = component.appLibraryProvider;
        if (provider == null) {
            provider = component.new AppSwitchingProvider<>(1);
            component.appLibraryProvider = provider;
        }
        return provider;
    }

    @Override
    public void initialize(AppApplication appApplication) {
        // The cast holds because storage() is the only writer of the storage holder and it only
        // ever stores a TokenManager.
        appApplication.tokenManager = (TokenManager) storage();
    }
    /**
     * Same double-checked pattern as getRepository, so one TokenManager exists per component.
     */
    private Object storage() {
        Object object = storage;
        if (object instanceof MemoizedSentinel) {
            synchronized (object) {
                object = storage;
                if (object instanceof MemoizedSentinel) {
                    object = new TokenManager(d.a.a.b.g.h_2.D0(appContextModule));
                    d.a.a.b.g.h_2.C(object);
                    DoubleCheck.reentrantCheck(storage, object);
                    storage = object;
                }
            }
        }
        
        return (TokenManager) object;
    }
    /**
     * Two levels of laziness: the holder caches the database for this component, while
     * AppDatabase.instance is a process-wide singleton guarded by its own class lock, so every
     * component shares one database.
     */
    public final UserDao getUserDao() {
        Object object = database;
        if (object instanceof MemoizedSentinel) {
            synchronized (object) {
                object = database;
                if (object instanceof MemoizedSentinel) {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule);
                    d.a.a.b.g.h_2.C(context);
                    // Checked again inside the class lock so only one thread calls buildDatabase.
                    if (AppDatabase.instance == null) {
                        synchronized (AppDatabase.class) {
                            if (AppDatabase.instance == null) {
                                AppDatabase.instance = AppDatabase.buildDatabase(context);
                            }
                        }
                    }
                    object = AppDatabase.instance;
                    d.a.a.b.g.h_2.C(object);
                    DoubleCheck.reentrantCheck(database, object);
                    database = object;
                }
            }
        }

        // The cast to AppDatabase_Impl assumes buildDatabase returns that implementation; any
        // other subclass throws ClassCastException here.
        AppDatabase appDatabase = (AppDatabase) object;
        AppDatabase_Impl impl = (AppDatabase_Impl) appDatabase;
        UserDao userDao;
        // userDao is read without the lock first, then created at most once while holding the
        // impl's monitor.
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
        d.a.a.b.g.h_2.C(userDao);
        return userDao;
    }
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder();
    }

    /**
     * Dispatches on id: 0 gives the shared UserRepository, 1 gives the shared ResourceHelper; any
     * other id throws AssertionError.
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
                    Object object = component.appLibrary;
                    // Same double-checked pattern on the appLibrary holder, so all providers with
                    // id 1 return one ResourceHelper.
                    if (object instanceof MemoizedSentinel) {
                        synchronized (object) {
                            object = component.appLibrary;
                            if (object instanceof MemoizedSentinel) {
                                Application application = d.a.a.b.g.h_2.D0(component.appContextModule);
                                object = new ResourceHelper(application);
                                d.a.a.b.g.h_2.C(object);
                                DoubleCheck.reentrantCheck(component.appLibrary, object);
                                component.appLibrary = object;
                            }
                        }
                    }
                    return (T) object;
                }

                default:
                    throw new AssertionError(id);
            }
        }

        public AppSwitchingProvider(int id) {
            this.id = id;
        }
    }

    public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public ActivityRetainedComponentBuilder() {
        }

        @Override
        public ActivityRetainedComponentImpl build() {
            return new ActivityRetainedComponentImpl();
        }
    }
    public final class ActivityRetainedComponentImpl extends BaseProvider {
        public volatile Object component = new MemoizedSentinel();

        public ActivityRetainedComponentImpl() {
        }

        /**
         * Lazily creates one instance per retained component with the same double-checked sentinel
         * pattern.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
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
                d.a.a.b.g.h_2.v(activity, Activity.class);
                return new ActivityComponentImpl(activity);
            }
        }
        public final class ActivityComponentImpl extends BaseAppContract {
            public final Activity activity;
            public volatile Provider<NetworkCall> networkCallProvider;
            public volatile Provider<AppUserViewModel_AssistedFactory> appUserFactoryProvider;
            public volatile Provider<EcgDataPagingViewModel_AssistedFactory> ecgDataPagingFactoryProvider;
            public volatile Provider<RegisterLoginViewModel_AssistedFactory> registerLoginFactoryProvider;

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
                return Collections.<ViewModelProvider.Factory>singleton(createViewModelFactory());
            }
            
            private ViewModelProvider.Factory createViewModelFactory() {
                return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, d.a.a.b.g.h_2.D0(appContextModule), getViewModelMap());
            }
            
            /**
             * Keys are fully qualified view-model class names; a name that does not match the
             * class exactly means no factory is found for that view model.
             */
            public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getViewModelMap() {
                // Sized for the three entries added below.
                MapBuilder<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> builder = MapBuilder.newMapBuilder(3);
                
                Provider<AppUserViewModel_AssistedFactory> appUserProvider = appUserFactoryProvider;
                if (appUserProvider == null) {
                    // Provider ids follow ActivitySwitchingProvider: 0 app-user factory, 2 ECG
                    // paging factory, 3 register/login factory; 1 is kept for NetworkCall.
                    appUserProvider = appUserFactoryProvider = new ActivitySwitchingProvider(0);
                }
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
                // The map is never empty after three puts, so the unmodifiable branch is always
                // the one taken.
                return builder.build();
            }
        
            @Override
            public void injectLogin(LoginActivity loginActivity) {
               // Both login screens receive the single component-wide UserRepository.
               loginActivity.userRepository = getRepository(AppComponent.this);
            }
            
            @Override
            public void injectLoginCode(LoginCodeActivity loginCodeActivity) {
                loginCodeActivity.userRepository = getRepository(AppComponent.this);
            }
        
            /**
             * Builds activity-scoped objects by id: 0, 2 and 3 are assisted view-model factories,
             * 1 is a NetworkCall; any other id throws AssertionError.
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
                            Provider<NetworkCall> networkCalls = getNetworkCallProvider();
                            AppComponent component = AppComponent.this;
                            // Creates the repository provider on first use without a lock; a
                            // duplicate provider still resolves to the same repository through
                            // getRepository.
                            Provider<UserRepository> repositories = component.repositoryProvider;
                            if (repositories == null) {
                                repositories = component.new AppSwitchingProvider<>(0);
                                component.repositoryProvider = repositories;
                            }
                            return (T) new AppUserViewModel_AssistedFactory(networkCalls, repositories,
                                    getApplicationLibrary(AppComponent.this));
                        }
        
                        case 1: {
                            AppComponent component = AppComponent.this;
                            Object client = component.clientFactory;
                            // The ApiService client is created once per AppComponent with
                            // double-checked locking, so all NetworkCall instances share it.
                            if (client instanceof MemoizedSentinel) {
                                synchronized (client) {
                                    client = component.clientFactory;
                                    if (client instanceof MemoizedSentinel) {
                                        client = d.a.a.b.g.h_2.C0(component.repositoryModule);
                                        DoubleCheck.reentrantCheck(component.clientFactory, client);
                                        component.clientFactory = client;
                                    }
                                }
                            }
                            // Unlike the client, a new NetworkCall and ContextHolder are made on
                            // every get().
                            NetworkCall networkCall = new NetworkCall((ApiService) client);
                            Application application = d.a.a.b.g.h_2.D0(component.appContextModule);
                            ContextHolder contextHolder = new ContextHolder(application);
                            d.a.a.b.g.h_2.C(contextHolder);
                            networkCall.application = contextHolder;
                            return (T) networkCall;
                        }

                        case 2: {
                            Provider<NetworkCall> networkCalls = getNetworkCallProvider();
                            AppComponent component = AppComponent.this;
                            Provider<UserRepository> repositories = component.repositoryProvider;
                            if (repositories == null) {
                                repositories = component.new AppSwitchingProvider<>(0);
                                component.repositoryProvider = repositories;
                            }
                            return (T) new EcgDataPagingViewModel_AssistedFactory(networkCalls, repositories,
                                      getApplicationLibrary(AppComponent.this));
                        }

                        case 3:
                            return (T) new RegisterLoginViewModel_AssistedFactory(getNetworkCallProvider(), getApplicationLibrary(AppComponent.this));
        
                        default:
                            throw new AssertionError(id);
                    }
                }
            }
            
            /**
             * Caches the id 1 provider; because its get() builds a new NetworkCall each time, only
             * the provider is shared, not the calls.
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
                    d.a.a.b.g.h_2.v(fragment, Fragment.class);
                    return new FragmentComponentImpl(fragment);
                }
            }
            public final class FragmentComponentImpl extends BaseClient {
                public final Fragment fragment;

                public FragmentComponentImpl(Fragment fragment) {
                    this.fragment = fragment;
                }
            
                @Override
                public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
                    return Collections.<ViewModelProvider.Factory>singleton(createViewModelFactory());
                }
                
            
                private ViewModelProvider.Factory createViewModelFactory() {
                    // Reuses the enclosing activity's view-model map, so fragments and their
                    // activity share the same providers.
                    return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, 
                            d.a.a.b.g.h_2.D0(appContextModule), getViewModelMap());
                }
                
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
