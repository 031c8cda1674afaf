package app.ui.activity;

import android.view.View;

import com.dordalia.clothes.ui.activity.SettingActivity;

import app.ui.dialog.DialogHelper;
import app.util2.DialogAction;

/**
 * Click handler that only closes the dialog described by data; the activity argument is not kept.
 */
public class SettingClickListener implements View.OnClickListener {
    public final DialogAction data;


    public SettingClickListener(SettingActivity settingActivity, DialogAction data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getInstance().dismissDialog(data);
    }
}
