/*
 * Adapts BLE notification events to a ConnectionListener: each changed value goes to onData, a
 * successful subscription to onStart, and a failure to onError.
 */
package app.device;

import app.api.callback.ConnectionListener;
import app.ble.callback.DataCallback;
import app.ble.exception.BleException;

public class ForwardingCallback extends DataCallback {
    public final ConnectionListener callback;

    public ForwardingCallback(WeCardioDevice device, ConnectionListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onCharacteristicChanged(byte[] bytes) {
        callback.onData(bytes);
    }

    @Override
    public void onNotifySuccess() {
        callback.onStart();
    }

    @Override
    public void onNotifyFailure(BleException e) {
        callback.onError(e);
    }
}
