package app.chart.listener;

/**
 * Reports the scroll index, the selected item and the progress.
 */
public interface ScrollListener {
    void onScrolled(int index, int selected, int progress);
}
