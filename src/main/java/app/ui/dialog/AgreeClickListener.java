/*
 * Handles the privacy dialog's agree button by notifying the dialog's listener, recording the
 * acceptance in app preferences, and then dismissing the dialog.
 */
package app.ui.dialog;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.dordalia.clothes.base.AppApplication;

import app.session.PreferenceStore;

public class AgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public AgreeClickListener(PrivacyDialog privacyDialog) {
        this.dialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        // The preference is written only when a listener is set, but the dialog is dismissed
        // either way.
        if (dialog.listener != null) {
            dialog.listener.agree();
            // Remember that the privacy policy was accepted on first launch
            PreferenceStore preferenceStore = AppApplication.instance.tokenManager.store;
            try {
                SharedPreferences.Editor editor = preferenceStore.appPrefs.edit();
                editor.putBoolean("first_into_app", false);
                // commit writes synchronously. A failure is only logged and does not stop the
                // dismiss below.
                editor.commit();
            } catch (Exception e) {
                Log.e("f.h.a.f.b.a", "" + e.getMessage());
            }
        }
        dialog.dismiss();
    }
}
