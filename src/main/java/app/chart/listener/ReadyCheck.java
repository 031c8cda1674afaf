package app.chart.listener;

/**
 * Lets the caller query whether the chart can be used yet.
 */
public interface ReadyCheck {
    boolean isReady();
}
