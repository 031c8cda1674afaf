/*
 * The generated component is cast to this type to inject RealNameSubActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.RealNameSubActivity;

public interface RealNameSubActivityInjector {
    void injectRealNameSub(RealNameSubActivity activity);
}
