/*
 * Declares injectAppWeb, which takes the AppWebActivity to be injected.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.AppWebActivity;

public interface AppWebActivityInjector {
        void injectAppWeb(AppWebActivity activity);
}
