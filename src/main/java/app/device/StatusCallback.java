/*
 * Turns a write result into connection status: a response calls listener.onConnected and an error
 * calls listener.onError. BleEcgDevice passes it with its start-code write.
 */
package app.device;

import app.ble.callback.DataCallback2;
import app.ble.exception.BleException;
import app.connect.ConnectionListener;

public class StatusCallback extends DataCallback2 {
    public final ConnectionListener listener;

    public StatusCallback(BleEcgDevice device, ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onData(int groupId, int pktId, byte[] data) {
        listener.onConnected();
    }

    @Override
    public void onError(BleException e) {
        listener.onError(e);
    }
}
