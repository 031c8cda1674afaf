package app.chart.listener;

/**
 * Reports a selection action with the new selection and its position.
 */
public interface SelectListener {
    void onSelected(int action, int newSelected, int selectPos);
}
