package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/** Joins a stand-in garment to Robolectric's Bluetooth shadows: it advertises, accepts a GATT connection, takes writes and notifies. */
public final class GarmentLink {
    private GarmentLink() {
    }

    /** Delivers the garment's advertisement (under the given name) to every running LE scan. */
    public static BluetoothDevice advertise(Garment garment, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(garment.address);
        shadowOf(device).setName(name);
        // attach runs only when something connects GATT to this device; a scan alone links
        // nothing.
        shadowOf(device).setGattConnectionInterceptor(gatt -> attach(garment, gatt));
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            // Each scan callback gets the device with -50 as signal strength and an empty scan
            // record.
            callback.onLeScan(device, -50, new byte[0]);
        }
        return device;
    }

    static void attach(Garment garment, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        for (BluetoothGattService service : garment.services()) {
            shadow.addDiscoverableService(service);
            // Allowing notification per characteristic lets the app's later
            // setCharacteristicNotification calls succeed on the shadow.
            service.getCharacteristics().forEach(shadow::allowCharacteristicNotification);
        }
        // The app's callback is captured before it is replaced; the wrapper passes each event on
        // to it after the garment has seen it.
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    garment.disconnect();
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic chr, int status) {
                garment.write(chr.getUuid(), chr.getValue());
                app.onCharacteristicWrite(g, chr, status);
            }
        });
        // A notification is matched to a characteristic by UUID across all services, and the app
        // is told once for each service that has that UUID.
        garment.connect((uuid, value) -> {
            for (BluetoothGattService service : gatt.getServices()) {
                BluetoothGattCharacteristic chr = service.getCharacteristic(uuid);
                if (chr != null) {
                    app.onCharacteristicChanged(gatt, chr, value);
                }
            }
        });
        // Connecting comes last, so the wrapper and the garment's notifier are in place before the
        // first state change.
        gatt.connect();
    }
}
