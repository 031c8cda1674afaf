/*
 * The generated component is cast to this type to inject RealNameActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.RealNameActivity;

public interface RealNameActivityInjector {
    void injectRealName(RealNameActivity activity);
}
