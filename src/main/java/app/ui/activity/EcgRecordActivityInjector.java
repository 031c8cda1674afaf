/*
 * The generated component is cast to this type to inject EcgRecordActivity.
 */
package app.ui.activity;

import com.dordalia.clothes.ui.activity.EcgRecordActivity;

public interface EcgRecordActivityInjector {
    void injectEcgRecord(EcgRecordActivity activity);
}
