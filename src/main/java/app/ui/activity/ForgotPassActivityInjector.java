/*
 * The generated component is cast to this type to inject ForgotPassActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.ForgotPassActivity;

public interface ForgotPassActivityInjector {
    void injectForgotPass(ForgotPassActivity activity);
}
