package f.c.a.a;

/**
 * Device status listener: measure state, start progress and notify failure.
 */
public interface StatusListener {
    /**
     * There are no defaults: implementers must handle failure and progress as well.
     */
    void onStatus(boolean recording, int t, int hour, int minute, int sec, float voltage);

    void onFailure(f.c.b.f.a exception);

    void onProgress(float progress);
}
