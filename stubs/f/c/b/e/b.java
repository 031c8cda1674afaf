// Stand-in for the BLE library's device handle (scrambled f.c.b.e.b).
package f.c.b.e;

import android.bluetooth.BluetoothDevice;

public class b {
    public final BluetoothDevice a;

    public b(BluetoothDevice device) {
        this.a = device;
    }

    public String getMac() {
        return a.getAddress();
    }

    public String getName() {
        return a.getName();
    }
}
