/*
 * Handles the result of the start-command write for WeCardioDevice2. On success it sets the
 * device's mode to 1, which turns on progress counting and paired 24-bit decoding, and then
 * reports ready. On failure it forwards the exception.
 */
package app.device;

import app.ble.callback.DataCallback2;
import app.ble.exception.BleException;
import app.measure.callback.ConnectionListener;

public class WeCardioCallback extends DataCallback2 {
    @Override
    public void onWriteSuccess(int header, int remainLength, byte[] body) {
        this.parent.mode = 1;
        this.callback.onReady();
    }

    @Override
    public void onWriteFailure(BleException exception) {
        this.callback.onFailure(exception);
    }

    public final ConnectionListener callback;
    public final WeCardioDevice2 parent;

    public WeCardioCallback(WeCardioDevice2 parent, ConnectionListener callback) {
        this.parent = parent;
        this.callback = callback;
    }
}
