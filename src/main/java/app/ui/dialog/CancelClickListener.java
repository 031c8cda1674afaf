/*
 * Handles the exit dialog's cancel button: it calls actionListener.cancel when one is set, then
 * always dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ExitDialog dialog;

    public CancelClickListener(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.actionListener != null) {
            dialog.actionListener.cancel();
        }
        dialog.dismiss();
    }
}
