package app.chart.listener;

import androidx.annotation.IntRange;

/**
 * Both progress values are annotated as 0 to 100; position and total carry no range annotation.
 */
public interface ProgressListener {
    void onProgressChanged(@IntRange(from = 0, to = 100) int primaryProgress,
                           @IntRange(from = 0, to = 100) int secondaryProgress,
                           int position,
                           int total);
}
