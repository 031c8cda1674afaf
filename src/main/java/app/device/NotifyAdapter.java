/*
 * Forwards BLE notification events to a ConnectionListener unchanged: each notification's bytes go
 * to onData, a successful subscription to onReady and a failure to onError.
 */
package app.device;

import app.api.callback.ConnectionListener;
import app.ble.callback.DataCallback;
import app.ble.exception.BleException;

public class NotifyAdapter extends DataCallback {
    public final ConnectionListener callback;

    public NotifyAdapter(Ecg6LeadDevice owner, ConnectionListener callback) {
      super();
      this.callback = callback;
    }

    @Override
    public void onData(byte[] data) {
      callback.onData(data);
    }

    @Override
    public void onSuccess() {
      callback.onReady();
    }

    @Override
    public void onFailure(BleException exception) {
      callback.onError(exception);
    }
  }
