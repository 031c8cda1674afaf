/*
 * Per-row long-press handler that passes the item and its position to the adapter's long-click
 * listener.
 */
package app.di;

import android.view.View;

import com.dordalia.clothes.base.BaseRecycleAdapter;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseRecycleAdapter adapter;

    public final int position;

    public ItemLongClickListener(BaseRecycleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false when nothing listens leaves the long press unconsumed; returning true at
        // the end marks it handled.
        if (this.adapter.longClickListener == null)
            return false;
        Object object = (this.adapter.items != null) ? this.adapter.items.get(this.position) : null;
        this.adapter.longClickListener.onItemClick(object, this.position);
        return true;
    }
}
