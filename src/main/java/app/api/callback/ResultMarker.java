package app.api.callback;

import android.view.View;

/**
 * Reports a click on a list row with its position and item.
 */
public interface ResultMarker<T> {
    void onResultMarked(View view, int position, T item);
}
