/*
 * The generated component is cast to this type to inject UserActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.UserActivity;

public interface UserActivityInjector {
    void injectUser(UserActivity activity);
}
