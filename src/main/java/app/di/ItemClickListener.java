package app.di;

import android.view.View;

import com.dordalia.clothes.base.BaseRecycleAdapter;

import app.api.callback.ItemClickCallback;

/**
 * Click handler bound to one adapter position; it reads the item at click time rather than when
 * bound.
 */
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
        // No listener means the click is ignored.
        if (this.adapter.clickListener == null)
            return;
        if (this.adapter.items != null) {
            BaseRecycleAdapter recycleAdapter = this.adapter;
            ItemClickCallback callback = recycleAdapter.clickListener;
            View view = this.holder.itemView;
            int k = this.position;
            // Throws if items has shrunk below position since binding.
            Object object = recycleAdapter.items.get(k);
            callback.onItemClick(view, k, object);
            return;
        }
        // With no item list, the click is still reported with a null item.
        BaseRecycleAdapter baseRecycleAdapter = this.adapter;
        ItemClickCallback callback2 = baseRecycleAdapter.clickListener;
        View view2 = this.holder.itemView;
        int j = this.position;
        callback2.onItemClick(view2, j, null);
    }
}
