package app.chart.listener;

/**
 * Reports a click on a passage: its start index, visible point count and 1-based number.
 */
public interface RangeChangeListener {
    // 通道单击
    void onPassageClick(int startIndex, int visibleCount, int passageNumber);
}
