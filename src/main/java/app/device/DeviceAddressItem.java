package app.device;

/**
 * One scanned or connected garment: its BLE handle, its model and its data state.
 */
public class DeviceAddressItem {
    public final f.c.b.e.b macAddress;
    public final BaseDevice bleClient;
    public final BaseDevice params;
    public final DeviceState state = new DeviceState();

    public DeviceAddressItem(f.c.b.e.b device) {
        this.macAddress = device;
        this.bleClient = "WeCardio 8L".equals(device.getName()) ? new WeCardio8LDevice() : null;
        this.params = bleClient;
    }

    public String getAddress() {
        return macAddress.getMac();
    }

    public DeviceState i() {
        return state;
    }

    /**
     * Sends the start command (12) of a long record.
     */
    public void k(f.c.a.a.WriteListener callback) {
        bleClient.sendCommand(macAddress, 12, callback);
    }

    public void disconnect() {
        f.c.b.a.a_2.a.disconnect(macAddress);
    }

    public void close() {
        state.sampleListener = null;
    }
}
