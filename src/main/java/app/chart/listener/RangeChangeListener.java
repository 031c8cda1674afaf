package app.chart.listener;

/**
 * Reports the first and last visible positions and how many items are visible.
 */
public interface RangeChangeListener {
    // 范围改变
    void onRangeChanged(int firstVisibleItem, int lastVisibleItemPosition, int visibleItemCount);
}
