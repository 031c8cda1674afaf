/*
 * Per-row click handler that forwards a tap to the adapter's item listener with the row view, the
 * position and the item.
 */
package app.di;

import android.view.View;

import com.dordalia.clothes.base.BaseRecycleAdapter;

public class ItemClickListener implements View.OnClickListener {
    public final BaseRecycleAdapter adapter;

    public final BaseRecycleAdapter.BaseViewHolder holder;

    public final int position;

    public ItemClickListener(BaseRecycleAdapter adapter, BaseRecycleAdapter.BaseViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.clickListener == null)
            return;
        // With no item list the listener still fires, with a null item; the position is the one
        // captured at construction.
        if (this.adapter.items != null) {
            Object object = this.adapter.items.get(this.position);
            this.adapter.clickListener.onItemClick(this.holder.itemView, this.position, object);
            return;
        }
        this.adapter.clickListener.onItemClick(this.holder.itemView, this.position, null);
    }
}
