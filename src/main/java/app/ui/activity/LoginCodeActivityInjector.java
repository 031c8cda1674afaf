/*
 * Declares injectLoginCode, which LoginCodeBaseActivity.onCreate calls on its Hilt component.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.LoginCodeActivity;

public interface LoginCodeActivityInjector {
        void injectLoginCode(LoginCodeActivity activity);
}
