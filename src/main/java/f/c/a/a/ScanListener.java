package f.c.a.a;

import app.device.DeviceAddressItem;

/**
 * Scan callback: wraps the BLE scan callback a and reports each supported device found to a(item).
 */
public class ScanListener {
    public f.c.b.d.j_2 a = new f.c.b.d.j_2() {
        @Override
        public void a(f.c.b.e.b device) {
            DeviceAddressItem item = new DeviceAddressItem(device);
            if (item.bleClient != null) {
                ScanListener.this.a(item);
            }
        }

        @Override
        public void b(boolean started) {
        }
    };

    public void a(DeviceAddressItem item) {
    }
}
