/*
 * Continues the connect sequence after the identifier write: a successful write enables
 * notifications on the same lookup keys used for the write in Ecg6LeadDevice.connect, handled by a
 * NotifyAdapter, and a failed write goes to the listener's onError, so notifications never start
 * without a successful write.
 */
package app.device;

import app.api.callback.ConnectionListener;
import app.ble.callback.DataCallback2;
import app.ble.data.BleDevice;
import app.ble.exception.BleException;
import app.ble.manager.BleManager;
import lib.common.res.text.codec.AnalyticsHelper;

public class ReadCallbackAdapter extends DataCallback2 {
    public final ConnectionListener callback;
    public final BleDevice device;
    public final Ecg6LeadDevice owner;

    public ReadCallbackAdapter(Ecg6LeadDevice owner, BleDevice device, ConnectionListener callback) {
      super();
      this.owner = owner;
      this.device = device;
      this.callback = callback;
    }

    @Override
    public void onWriteSuccess(int total, int current, byte[] justWrite) {
      //写入成功后开启通知
      BleManager.instance.enableNotify(device, AnalyticsHelper.lookup(65441).toString(), AnalyticsHelper.lookup(65442).toString(), new NotifyAdapter(owner, callback));
    }

    @Override
    public void onWriteFailure(BleException exception) {
      callback.onError(exception);
    }
  }
