/*
 * Handles completion of the LTS start command. A write error goes straight to the connection
 * listener. A completed write sets the monitor's mode to 1, which turns on ramp counting and
 * sample application, and then reports ready.
 */
package app.device;

import app.ble.callback.DataCallback2;
import app.ble.exception.BleException;
import app.sdk.listener.ConnectionListener;

public class LtsStartListener extends DataCallback2 {
    public final LtsMonitor monitor;
    public final ConnectionListener listener;

    public LtsStartListener(LtsMonitor monitor, ConnectionListener listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public void onWriteError(BleException exception) {
        listener.onError(exception);
    }

    @Override
    public void onWriteComplete(int code, int dataLen, byte[] data) {
        monitor.mode = 1;
        listener.onReady();
    }
}
