/*
 * Handles a tap on a device in the address dialog. The item's address is saved under a fixed
 * preference key, the fragment's scan results are cleared, the item is passed to the device
 * manager's onDeviceScanned and the dialog is dismissed, in that order.
 */
package app.ecg.inject;

import android.util.Log;
import android.view.View;

import com.dordalia.clothes.ui.fragment.HomeFragment;

import app.api.callback.ItemClickCallback;
import app.device.DeviceAddressItem;
import app.ui.dialog.DialogHelper;
import app.util2.PrefsHelper;

public class DeviceItemClickListener implements ItemClickCallback<DeviceAddressItem> {
    public final HomeFragment fragment;

    public DeviceItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int i, DeviceAddressItem deviceAddressItem) {
        PrefsHelper.putString("torvovik_device_address", deviceAddressItem.getAddress());
        fragment.scanResults.clear();
        fragment.deviceManager.onDeviceScanned(deviceAddressItem);
        DialogHelper.getInstance().dismissDialog(fragment.deviceAddressDialog);
        Log.e("2222222:", "HIDE DIALOG");
    }
}
