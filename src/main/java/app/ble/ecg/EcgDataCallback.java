/*
 * Receives the waveform stream started by DeviceConnectCallback. While manager.collecting is true,
 * onData appends each chunk to manager.ecgBuffer. onProgress moves the manager out of idle and
 * latches ready. onNotifySuccess then starts status listening with a DeviceStatusCallback,
 * completing the chain of connect, waveform, then status.
 */
package app.ble.ecg;

import android.util.Log;

import common.util.AnalyticsHelper;

/**
 * 获取心电数据回调
 */
public class EcgDataCallback implements f.c.a.a.WaveformListener {

    public final EcgDeviceManager manager;

    public EcgDataCallback(EcgDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onData(byte[] data) {
        if (manager.collecting) {
            // The first chunk is stored as the same array reference. Later chunks are joined into
            // a new, larger array. For example, 100 bytes and then 20 give 120 bytes, with the new
            // bytes at offsets 100 to 119.
            if (manager.ecgBuffer == null) {
                manager.ecgBuffer = data;
            } else {
                byte[] newBuf = new byte[manager.ecgBuffer.length + data.length];
                System.arraycopy(manager.ecgBuffer, 0, newBuf, 0, manager.ecgBuffer.length);
                System.arraycopy(data, 0, newBuf, manager.ecgBuffer.length, data.length);
                manager.ecgBuffer = newBuf;
            }
        }
    }

    @Override
    public void onFailure(f.c.b.f.a bleException) {
        Log.e(EcgDeviceManager.TAG, "getEcgData 获取数 据失败");
        AnalyticsHelper.showToast("2-1、获取数据失败");
    }

    @Override
    public void onProgress(float progress) {
        // The first report while idle sets started and clears idle, which unlocks startRecording.
        // A report that arrives while idle with started already true is ignored entirely.
        if (manager.idle) {
            if (manager.started) {
                return;
            }
            manager.started = true;
            manager.idle = false;
        }
        if (!manager.ready) {
            // ready becomes true once progress reaches 30 and is never reset here.
            if (progress >= 30) {
                manager.ready = true;
            }
        }
    }

    @Override
    public void onNotifySuccess() {
        Log.e(EcgDeviceManager.TAG, "getEcgData 获取数据成功");
        AnalyticsHelper.showToast("2、获取数据成功");
        manager.device.bleClient.startListening(manager.device.bleDevice, new DeviceStatusCallback(manager));
    }
}
