package app.chart.listener;

/**
 * Called on a double tap that no passage listener took; returns whether it was handled.
 */
public interface ReadyCheck {
    boolean onDoubleClick();
}
