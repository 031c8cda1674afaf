/*
 * Click handler used by SettingActivity that, on one tap, dismisses the dialog held in data and
 * then closes activities.
 */
package app.ui.activity;

import android.view.View;

import com.dordalia.clothes.ui.activity.SettingActivity;

import app.ui.dialog.DialogHelper;
import app.ui.manager.ActivityStack;
import app.util2.DialogAction;

/**
 * Exit confirm: closes the dialog described by data, then every activity of the app.
 */
public class SettingClickListener implements View.OnClickListener {
    public final DialogAction data;
    public final SettingActivity activity;


    public SettingClickListener(SettingActivity settingActivity, DialogAction data) {
        this.data = data;
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getInstance().dismissDialog(data);
        // Runs first, while this activity is still alive; the settings activity itself is finished
        // last.
        ActivityStack.finishOthers();
        activity.finish();
    }
}
