/*
 * Click handler that dismisses the dialog held in data, then has the home fragment's device
 * manager run checkPermissionsAndScan. The dismissal comes first, so the dialog is already closed
 * when the scan request starts.
 */
package app.ecg.inject;

import android.view.View;

import com.dordalia.clothes.ui.fragment.HomeFragment;

import app.ui.dialog.DialogHelper;
import app.util2.DialogAction;

public class HomeRecordClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final DialogAction data;

    public HomeRecordClickListener(HomeFragment fragment, DialogAction data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getInstance().dismissDialog(data);
        fragment.deviceManager.checkPermissionsAndScan();
    }
}
