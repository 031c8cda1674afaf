/*
 * Handles the exit dialog's confirm button. It calls actionListener.confirm and then clears the
 * stored "torvovik_device_address" preference to an empty string. Both steps happen only when a
 * listener is set, and the dialog is always dismissed.
 */
package app.ui.dialog;

import android.view.View;

import app.util2.PrefsHelper;

public class ConfirmClickListener implements View.OnClickListener {
    public final ExitDialog dialog;

    public ConfirmClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.actionListener != null) {
            dialog.actionListener.confirm();
            PrefsHelper.putString("torvovik_device_address", "");
        }
        dialog.dismiss();
    }
}
