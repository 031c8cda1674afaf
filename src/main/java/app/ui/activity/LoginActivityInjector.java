/*
 * Declares injectLogin, which LoginBaseActivity.onCreate calls on its Hilt component.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.LoginActivity;

public interface LoginActivityInjector {
        void injectLogin(LoginActivity activity);
}
