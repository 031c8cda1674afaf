package f.c.a.a;

/**
 * Device status listener: a measure state, c start progress, b notify failure.
 */
public interface StatusListener {
    void a(boolean recording, int t, int hour, int minute, int sec, float voltage);

    void b(f.c.b.f.a exception);

    void c(float progress);
}
