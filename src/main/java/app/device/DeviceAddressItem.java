package app.device;

/**
 * One scanned or connected garment: its BLE handle, its model and its data state.
 */
public class DeviceAddressItem {
    public final f.c.b.e.b bleDevice;
    public final BaseDevice bleClient;
    public final BaseDevice params;
    public final DeviceState state = new DeviceState();

    public DeviceAddressItem(f.c.b.e.b device) {
        this.bleDevice = device;
        // Only "WeCardio 8L" gets a model; any other name leaves bleClient and params null. Both
        // fields hold the same object.
        this.bleClient = "WeCardio 8L".equals(device.getName()) ? new WeCardio8LDevice() : null;
        this.params = bleClient;
    }

    public String getAddress() {
        return bleDevice.getMac();
    }

    public DeviceState getState() {
        return state;
    }

    /**
     * Sends the start command (12) of a long record.
     */
    public void startRecord(f.c.a.a.WriteListener callback) {
        bleClient.sendCommand(bleDevice, 12, callback);
    }

    public void disconnect() {
        f.c.b.a.a_2.a.disconnect(bleDevice);
    }

    public void close() {
        // Samples stop reaching a listener, but the connection stays open; disconnect is separate.
        state.sampleListener = null;
    }
}
