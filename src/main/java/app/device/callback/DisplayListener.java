/*
 * Callbacks for a ratio change, an enabled change and a reset.
 */
package app.device.callback;

public interface DisplayListener {
    void onRatioChanged(float v);

    void onEnabledChanged(boolean enabled);

    void onReset();
}
