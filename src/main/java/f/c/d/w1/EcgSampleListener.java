package f.c.d.w1;

/**
 * Per-sample listener: one value of the 1-based channel.
 */
public interface EcgSampleListener {
    /**
     * Channel numbering starts at 1, not 0.
     */
    void onSample(int value, int channel);
}
