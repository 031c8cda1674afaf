package app.chart.listener;

import androidx.annotation.IntRange;

/**
 * Reports a scroll: the visible window's start and end in percent of the data, its start index
 * and the 1-based passage number.
 */
public interface ProgressListener {
    void onProgressChanged(@IntRange(from = 0, to = 100) int primaryProgress,
                           @IntRange(from = 0, to = 100) int secondaryProgress,
                           int startIndex,
                           int passageNumber);
}
