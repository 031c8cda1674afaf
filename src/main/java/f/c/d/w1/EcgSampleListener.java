package f.c.d.w1;

/**
 * Per-sample listener: one value of the 1-based channel.
 */
public interface EcgSampleListener {
    void a(int value, int channel);
}
