// Stand-in for the BLE library's scan presenter (scrambled f.c.b.g.f_2): filters LE scan results by the rule, stops at the timeout.
package f.c.b.g;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class f_2 implements BluetoothAdapter.LeScanCallback {
    public final e_2 a = new e_2();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Set<String> found = new HashSet<>();
    public String[] names;
    public String mac;
    public boolean fuzzy;
    public long timeout;
    public f.c.b.d.j_2 callback;

    /**
     * The needConnect argument is ignored in this stub, so scanning continues after a match; the
     * library's presenter stops the scan at the first matching device when it is set.
     */
    public void d(String[] names, String mac, boolean fuzzy, boolean needConnect, long timeout, f.c.b.d.j_2 callback) {
        this.names = names;
        this.mac = mac;
        this.fuzzy = fuzzy;
        this.timeout = timeout;
        this.callback = callback;
        found.clear();
    }

    public void b(boolean started) {
        callback.b(started);
        if (started && timeout > 0) {
            handler.postDelayed(() -> {
                f.c.b.a.a_2.a.c.stopLeScan(this);
                a.a_4 = f.c.b.e.c.STATE_IDLE;
            }, timeout);
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        boolean match = names == null || names.length == 0;
        for (int i = 0; !match && name != null && i < names.length; i++) {
            match = fuzzy ? name.contains(names[i]) : name.equals(names[i]);
        }
        if (match && (mac == null || mac.equalsIgnoreCase(device.getAddress())) && found.add(device.getAddress())) {
            handler.post(() -> callback.a(new f.c.b.e.b(device)));
        }
    }
}
