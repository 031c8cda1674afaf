// Stand-in for the BLE library's connection list (scrambled f.c.b.c.c): one GATT and its callbacks per address.
package f.c.b.c;

import android.bluetooth.BluetoothGatt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class c {
    public final Map<String, BluetoothGatt> a = new HashMap<>();
    public final Map<String, Map<UUID, f.c.b.d.e_2>> notifies = new HashMap<>();
    public final Map<String, Map<UUID, f.c.b.d.k_2>> writes = new HashMap<>();
}
