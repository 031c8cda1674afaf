/*
 * Click handler that asks the shared DialogHelper to dismiss the dialog held in data, with no
 * other effect.
 */
package app.ecg.inject;

import android.view.View;

import com.dordalia.clothes.ui.fragment.HomeFragment;

import app.ui.dialog.DialogHelper;
import app.util2.DialogAction;

public class HomeCancelClickListener implements View.OnClickListener {
    public final DialogAction data;
    public HomeCancelClickListener(HomeFragment fragment, DialogAction data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getInstance().dismissDialog(data);
    }
}
