package f.c.a.a;

/**
 * Write result: failure or success.
 */
public interface WriteListener {
    void onWriteFailure(f.c.b.f.a exception);

    /**
     * The progress is reported as current out of total, with the bytes just written.
     */
    void onWriteSuccess(int current, int total, byte[] justWrite);
}
