/*
 * Continues the connection handshake after the key write. A successful write starts notifications
 * through an EnableNotifyCallback built from the same device and listener. A failed write goes
 * straight to the listener.
 */
package app.device;

import app.ble.callback.WriteCallback;
import app.ble.data.BleDevice;
import app.ble.exception.BleException;
import app.ble.manager.BleManager;
import app.sdk.listener.ConnectionListener;
import common.util.AnalyticsHelper;

public class ConnectCallback extends WriteCallback {
    public final EcgDeviceUn device;
    public final ConnectionListener listener;
    /**
     * BLE peripheral being connected; it is reused as the target of the notify subscription.
     */
    public final BleDevice session;
    public ConnectCallback(EcgDeviceUn owner, BleDevice device, ConnectionListener listener) {
        this.device = owner;
        this.session = device;
        this.listener = listener;
    }

    /** After the key is written, subscribes to notifications of the same characteristic. */
    @Override
    public void onResponse(int code, int dataLen, byte[] data) {
        // The next callback receives the same device and listener, so later handshake steps report
        // to the same caller.
        BleManager.instance.startNotify(this.session, AnalyticsHelper.getUuid(65441).toString(), AnalyticsHelper.getUuid(65442).toString(), new EnableNotifyCallback(this.device, this.listener));
    }

    @Override
    public void onFailure(BleException err) {
        // A failure skips the notify step, and the error reaches only the listener.
        this.listener.onFailure(err);
    }
}
