package app.di;

import app.injection.ActivityInjector;
import app.ui.activity.AppWebActivityInjector;
import app.ui.activity.ContactActivityInjector;
import app.ui.activity.ContactAddActivityInjector;
import app.ui.activity.EcgDataActivityInjector;
import app.ui.activity.EcgRecordActivityInjector;
import app.ui.activity.ForgotPassActivityInjector;
import app.ui.activity.LoginActivityInjector;
import app.ui.activity.LoginCodeActivityInjector;
import app.ui.activity.ModifyPassActivityInjector;
import app.ui.activity.NiceNameActivityInjector;
import app.ui.activity.RealNameActivityInjector;
import app.ui.activity.RealNameSubActivityInjector;
import app.ui.activity.RegisterActivityInjector;
import app.ui.activity.ResetPassActivityInjector;
import app.ui.activity.SettingActivityInjector;
import app.ui.activity.UserActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Collects the activity injector interfaces together with the Hilt entry points into one abstract
 * type, so a single implementation can serve every listed activity. It declares nothing of its
 * own.
 */
public abstract class ActivityComponentBase
    implements ActivityInjector, AppWebActivityInjector, ContactActivityInjector,
        ContactAddActivityInjector, EcgDataActivityInjector, EcgRecordActivityInjector,
        ForgotPassActivityInjector, LoginActivityInjector, LoginCodeActivityInjector,
        ModifyPassActivityInjector, NiceNameActivityInjector, RealNameActivityInjector,
        RealNameSubActivityInjector, RegisterActivityInjector, ResetPassActivityInjector,
        SettingActivityInjector, UserActivityInjector, ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, ActivityComponent {
}
