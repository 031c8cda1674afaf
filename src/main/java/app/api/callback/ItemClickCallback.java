package app.api.callback;

import android.view.View;

/**
 * Reports a click on a list row with its position and item.
 */
public interface ItemClickCallback<T> {
    /**
     * view is the clicked view; position and item identify its row.
     */
    void onItemClick(View view, int position, T item);
}
