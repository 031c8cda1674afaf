/*
 * Passes each event of a BLE notification subscription unchanged to a ConnectionListener: failure
 * to onFailure, data to onData and success to onReady. The device passed to the constructor is not
 * stored.
 */
package app.device;

import app.ble.callback.DataCallback;
import app.ble.exception.BleException;
import app.measure.callback.ConnectionListener;

public class ForwardingCallback2 extends DataCallback {
    @Override
    public void onNotifyFailure(BleException exception) {
        callback.onFailure(exception);
    }

    @Override
    public void onCharacteristicChanged(byte[] bytes) {
        callback.onData(bytes);
    }

    @Override
    public void onNotifySuccess() {
        callback.onReady();
    }


    public final ConnectionListener callback;

    public ForwardingCallback2(WeCardioUnDevice state, ConnectionListener callback) {
        this.callback = callback;
    }
}
