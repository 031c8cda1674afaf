/*
 * Adapts a DataCallback2 write result into a GattCallback by passing onData and onError straight
 * to the wrapped callback; BleEcgDevice uses it so its time-packet write continues the connection
 * either way.
 */
package app.device;

import app.ble.callback.DataCallback2;
import app.ble.exception.BleException;
import app.connect.GattCallback;

// 包装器 - 转发 onData/onError
public class ForwardingCallback3 extends DataCallback2 {
    public final GattCallback callback;

    public ForwardingCallback3(BleEcgDevice device, GattCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(int groupId, int pktId, byte[] data) {
        callback.onData(groupId, pktId, data);
    }

    @Override
    public void onError(BleException ex) {
        callback.onError(ex);
    }
}
