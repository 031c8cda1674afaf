package f.c.a.a;

/**
 * Waveform stream listener: raw data, failure, progress and notify success.
 */
public interface WaveformListener {
    /**
     * Every callback is abstract, so implementers must provide all four.
     */
    void onProgress(float progress);

    void onFailure(f.c.b.f.a exception);

    void onNotifySuccess();

    void onData(byte[] data);
}
