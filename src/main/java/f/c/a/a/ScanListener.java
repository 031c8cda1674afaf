package f.c.a.a;

import app.device.DeviceAddressItem;

/**
 * Scan callback: its BLE scan callback bleScanCallback reports each supported device found to onDeviceFound(item).
 */
public class ScanListener {
    public f.c.b.d.j_2 bleScanCallback = new f.c.b.d.j_2() {
        @Override
        public void a(f.c.b.e.b device) {
            DeviceAddressItem item = new DeviceAddressItem(device);
            // Items without a bleClient are dropped, and onDeviceFound never sees them.
            if (item.bleClient != null) {
                ScanListener.this.onDeviceFound(item);
            }
        }

        @Override
        public void b(boolean started) {
        }
    };

    /**
     * Does nothing by default; override it to receive devices.
     */
    public void onDeviceFound(DeviceAddressItem item) {
    }
}
