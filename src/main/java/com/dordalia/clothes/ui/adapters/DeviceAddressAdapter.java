/*
 * Writes each DeviceAddressItem's address into the TextView of its row, using the row handling of
 * BaseRecycleAdapter.
 */
package com.dordalia.clothes.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dordalia.clothes.R;
import com.dordalia.clothes.base.BaseRecycleAdapter;

import app.device.DeviceAddressItem;

/**
 * Shows one address per row.
 */
public class DeviceAddressAdapter extends BaseRecycleAdapter<DeviceAddressItem> {
    public DeviceAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDeviceAddress(BaseViewHolder holder, DeviceAddressItem item) {
        try {

            // The lookup is cached in the holder's views map under the view id, so findViewById
            // runs only on the first bind of each holder.
            View view = holder.views.get(R.id.item_device_address);
            if (view == null) {
                view = holder.itemView.findViewById(R.id.item_device_address);
                holder.views.put(R.id.item_device_address, view);
            }
            TextView addressView = (TextView) view;
            addressView.setText(item.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
