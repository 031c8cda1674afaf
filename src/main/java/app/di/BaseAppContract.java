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

import g.a.a.c.b.a;

/**
 * Collects the activity injector interfaces together with the short-named ones into one abstract
 * type, so a single implementation can serve every listed activity. It declares nothing of its
 * own.
 */
public abstract class BaseAppContract
    implements ActivityInjector, AppWebActivityInjector, ContactActivityInjector,
        ContactAddActivityInjector, EcgDataActivityInjector, EcgRecordActivityInjector,
        ForgotPassActivityInjector, LoginActivityInjector, LoginCodeActivityInjector,
        ModifyPassActivityInjector, NiceNameActivityInjector, RealNameActivityInjector,
        RealNameSubActivityInjector, RegisterActivityInjector, ResetPassActivityInjector,
        SettingActivityInjector, UserActivityInjector, a, g.a.a.c.c.e_2.a, g.a.b.a {
}
