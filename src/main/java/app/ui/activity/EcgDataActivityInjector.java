/*
 * The generated component is cast to this type to inject EcgDataActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.EcgDataActivity;

public interface EcgDataActivityInjector {
    void injectEcgData(EcgDataActivity activity);
}
