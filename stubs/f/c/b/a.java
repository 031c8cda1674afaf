// Stand-in for the BLE library's manager (scrambled f.c.b.a): connect, notify and write over Android's GATT API.
package f.c.b;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class a {
    public static class a_2 {
        public static final a a = new a();
    }

    public Application a_4;
    public f.c.b.g.d_2 b;
    public BluetoothAdapter c;
    public f.c.b.c.c d_3;
    public int g;
    public long h;
    public long j;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Connects; callbacks run on the main thread. */
    public void a(f.c.b.e.b device, f.c.b.d.b_2 callback) {
        Map<UUID, f.c.b.d.e_2> notifies = new HashMap<>();
        Map<UUID, f.c.b.d.k_2> writes = new HashMap<>();
        d_3.a.put(device.getMac(), device.a.connectGatt(a_4, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    handler.post(() -> callback.b(new f.c.b.f.a("disconnected: " + status)));
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                handler.post(status == BluetoothGatt.GATT_SUCCESS ? callback::a : () -> callback.b(new f.c.b.f.a("discover: " + status)));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic chr, byte[] value) {
                f.c.b.d.e_2 cb = notifies.get(chr.getUuid());
                if (cb != null) {
                    handler.post(() -> cb.a(value));
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic chr, int status) {
                f.c.b.d.k_2 cb = writes.remove(chr.getUuid());
                byte[] value = chr.getValue();
                if (cb != null) {
                    // This stub sends the whole value in one write and reports it once as part 1
                    // of 1. The library's write splits data into packets by default and reports
                    // each one.
                    handler.post(status == BluetoothGatt.GATT_SUCCESS ? () -> cb.b(1, 1, value) : () -> cb.a(new f.c.b.f.a("write: " + status)));
                }
            }
        }));
        d_3.notifies.put(device.getMac(), notifies);
        d_3.writes.put(device.getMac(), writes);
    }

    /** Enables notifications of a characteristic. */
    public void b(f.c.b.e.b device, String service, String characteristic, f.c.b.d.e_2 callback) {
        BluetoothGattCharacteristic chr = characteristic(device, service, characteristic);
        if (chr == null || !d_3.a.get(device.getMac()).setCharacteristicNotification(chr, true)) {
            handler.post(() -> callback.b(new f.c.b.f.a("notify: " + characteristic)));
            return;
        }
        BluetoothGattDescriptor cccd = chr.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (cccd != null) {
            d_3.a.get(device.getMac()).writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
        d_3.notifies.get(device.getMac()).put(chr.getUuid(), callback);
        // Enabled is reported here at once, without waiting for the descriptor write to finish.
        // The library reports it only after that write completes.
        handler.post(callback::c);
    }

    /** Writes one value to a characteristic. */
    public void c(f.c.b.e.b device, String service, String characteristic, byte[] data, f.c.b.d.k_2 callback) {
        BluetoothGattCharacteristic chr = characteristic(device, service, characteristic);
        if (chr == null) {
            handler.post(() -> callback.a(new f.c.b.f.a("write: " + characteristic)));
            return;
        }
        d_3.writes.get(device.getMac()).put(chr.getUuid(), callback);
        chr.setValue(data);
        d_3.a.get(device.getMac()).writeCharacteristic(chr, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    public void disconnect(f.c.b.e.b device) {
        BluetoothGatt gatt = d_3.a.remove(device.getMac());
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    public void disconnectAll() {
        for (BluetoothGatt gatt : d_3.a.values()) {
            gatt.disconnect();
            gatt.close();
        }
        d_3.a.clear();
    }

    private BluetoothGattCharacteristic characteristic(f.c.b.e.b device, String service, String characteristic) {
        BluetoothGatt gatt = d_3.a.get(device.getMac());
        if (gatt == null || gatt.getService(UUID.fromString(service)) == null) {
            return null;
        }
        return gatt.getService(UUID.fromString(service)).getCharacteristic(UUID.fromString(characteristic));
    }
}
