/*
 * The generated component is cast to this type to inject SettingActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.SettingActivity;

public interface SettingActivityInjector {
    void injectSetting(SettingActivity activity);
}
