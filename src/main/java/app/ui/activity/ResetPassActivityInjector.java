/*
 * The generated component is cast to this type to inject ResetPassActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.ResetPassActivity;

public interface ResetPassActivityInjector {
    void injectResetPass(ResetPassActivity activity);
}
