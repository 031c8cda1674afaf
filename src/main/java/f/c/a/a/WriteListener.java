package f.c.a.a;

/**
 * Write result: a failure, b success.
 */
public interface WriteListener {
    void a(f.c.b.f.a exception);

    void b(int current, int total, byte[] justWrite);
}
