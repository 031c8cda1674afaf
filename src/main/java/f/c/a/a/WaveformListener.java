package f.c.a.a;

/**
 * Waveform stream listener: d raw data, b failure, a progress, c notify success.
 */
public interface WaveformListener {
    void a(float progress);

    void b(f.c.b.f.a exception);

    void c();

    void d(byte[] data);
}
