/*
 * Click handler that first closes the dialog tied to its DialogAction and then calls
 * BaseUpNeedDialogActivity.startTakePhoto on the activity it holds.
 */
package app.ui.activity;

import android.view.View;

import com.dordalia.clothes.ui.activity.BaseUpNeedDialogActivity;

import app.ui.dialog.DialogHelper;
import app.util2.DialogAction;

public class DialogClickListener implements View.OnClickListener {
    public final BaseUpNeedDialogActivity activity;
    public final DialogAction action;

    public DialogClickListener(BaseUpNeedDialogActivity activity, DialogAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The dismiss comes before the start call, so the dialog is already closed when
        // startTakePhoto runs.
        DialogHelper.getInstance().dismissDialog(action);
        BaseUpNeedDialogActivity.startTakePhoto(activity);
    }
}
