package app.chart.listener;

/**
 * Reports a long press on a passage: its start index, visible point count and 1-based number.
 */
public interface SelectListener {
    void onPassageLongClick(int startIndex, int visibleCount, int passageNumber);
}
