package app.chart.listener;

/**
 * Reports a double tap on a passage: its start index, visible point count and 1-based number.
 */
public interface ScrollListener {
    void onPassageDoubleClick(int startIndex, int visibleCount, int passageNumber);
}
