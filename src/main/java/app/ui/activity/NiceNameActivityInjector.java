/*
 * Declares injectNiceName, which NiceNameBaseActivity.onCreate calls on its Hilt component.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.NiceNameActivity;

public interface NiceNameActivityInjector {
    void injectNiceName(NiceNameActivity activity);
}
