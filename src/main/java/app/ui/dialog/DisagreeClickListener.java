/*
 * Handles the privacy dialog's disagree button: it calls listener.disagree when a listener is set,
 * then always dismisses the dialog. Unlike agree, nothing is written to preferences.
 */
package app.ui.dialog;

import android.view.View;

public class DisagreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public DisagreeClickListener(PrivacyDialog privacyDialog) {
        this.dialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.disagree();
        }
        dialog.dismiss();
    }
}
