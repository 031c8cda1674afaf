/*
 * Process-wide helper that builds centered DialogAction dialogs styled with Theme_Dialog and shows
 * or dismisses them.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import com.dordalia.clothes.R;

import app.util2.DialogAction;

public class DialogHelper {
    public static volatile DialogHelper instance = null;


    /**
     * Lazy singleton using double-checked locking on the volatile field, so concurrent first calls
     * still create only one instance.
     */
    public static DialogHelper getInstance() {
        if (null == instance) {
            synchronized (DialogHelper.class) {
                if (null == instance) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when the dialog is null or already hidden. showDialog mirrors this, skipping
     * null or already showing dialogs, so repeated calls are harmless.
     */
    public void dismissDialog(DialogAction dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public DialogAction createDialog(Context context, int layoutId) {
        return new DialogAction(context, layoutId, R.style.Theme_Dialog, Gravity.CENTER);
    }

    public void showDialog(DialogAction dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
