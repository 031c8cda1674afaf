/*
 * Click handler that dismisses the dialog held in data through the shared DialogHelper and does
 * nothing else.
 */
package app.ui.activity;

import android.view.View;

import com.dordalia.clothes.ui.activity.BaseUpNeedDialogActivity;

import app.ui.dialog.DialogHelper;
import app.util2.DialogAction;

public class DialogActionClickListener implements View.OnClickListener {
    public final DialogAction data;

    public DialogActionClickListener(BaseUpNeedDialogActivity activity, DialogAction data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getInstance().dismissDialog(data);
    }
}
