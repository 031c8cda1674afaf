/*
 * The generated component is cast to this type to inject RegisterActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.RegisterActivity;

public interface RegisterActivityInjector {
    void injectRegister(RegisterActivity activity);
}
