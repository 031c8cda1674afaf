/*
 * Base RecyclerView adapter over an ArrayList of T whose rows are always inflated from
 * item_device_address. onBindViewHolder casts to BaseViewHolder, which holds because every holder
 * comes from createViewHolder. bindViewHolder then attaches click and long-click listeners
 * carrying the row position and passes the row's item to the subclass bindDeviceAddress.
 */
package com.dordalia.clothes.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.adapters.DeviceAddressAdapter;

import app.device.DeviceAddressItem;
import app.di.ItemClickListener;
import app.di.ItemLongClickListener;
import app.api.callback.ItemClickCallback;
import app.api.callback.ItemCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter {
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public Map<Integer, View> views = new HashMap<>();

        @SuppressLint("UseSparseArrays")
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public ArrayList<T> items;
    public ItemClickCallback<T> clickListener;
    public ItemCallback<T> longClickListener;
    public Context context;

    @NonNull
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_address, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder) {
        // The position is read from the holder rather than taken from the argument of
        // onBindViewHolder, and is captured in the listeners at bind time.
        int itemPosition = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, itemPosition));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, itemPosition));
        // A null list passes null to bindDeviceAddress, though getItemCount returns 0 in that
        // case, so binding does not normally happen.
        T value = items != null ? items.get(itemPosition) : null;
        bindDeviceAddress(holder, value);
    }

    public abstract void bindDeviceAddress(BaseViewHolder holder, T item);

    /**
     * context is used by createViewHolder for the inflater, so it must be set before rows are
     * created.
     */
    public BaseRecycleAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }
}
