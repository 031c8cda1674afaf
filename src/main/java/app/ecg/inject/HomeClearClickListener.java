/*
 * Click handler that empties the home fragment's scan results and dismisses the device address
 * dialog. Unlike a device pick, it saves no address and does not call the device manager.
 */
package app.ecg.inject;

import android.util.Log;
import android.view.View;

import com.dordalia.clothes.ui.fragment.HomeFragment;

import app.ui.dialog.DialogHelper;

public class HomeClearClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeClearClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scanResults.clear();
        DialogHelper.getInstance().dismissDialog(fragment.deviceAddressDialog);
        Log.e("2222222:", "HIDE DIALOG");
    }
}
