/*
 * Bridges connecting to streaming: the override of a() asks the bound device's client to read the
 * waveform, passing the device state, the device, a new EcgDataCallback on the same manager, and
 * false.
 */
package app.ble.ecg;

/**
 * 蓝牙扫描后连接回调
 */
public class DeviceConnectCallback extends f.c.a.a.ConnectListener {

    public final EcgDeviceManager manager;

    public DeviceConnectCallback(EcgDeviceManager deviceManager) {
        this.manager = deviceManager;
    }

    /**
     * Connected: starts the waveform stream.
     */
    @Override
    public void a() {
        manager.device.bleClient.readWaveform(manager.device.getState(), manager.device.bleDevice, new EcgDataCallback(manager), false);
    }
}
