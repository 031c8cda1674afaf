/*
 * Declares injectModifyPass, which ModifyPassBaseActivity.onCreate calls on its Hilt component.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.ModifyPassActivity;

public interface ModifyPassActivityInjector {
        void injectModifyPass(ModifyPassActivity activity);
}
