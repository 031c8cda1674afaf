package app.ble.ecg;

import android.util.Log;

import common.util.AnalyticsHelper;

/**
 * 停止采集数据返回
 */
public class StopCommandCallback implements f.c.a.a.WriteListener {

    public final EcgDeviceManager manager;

    public StopCommandCallback(EcgDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onWriteFailure(f.c.b.f.a e) {
        Log.e(EcgDeviceManager.TAG, "stop onWriteFailure");
        AnalyticsHelper.showToast("stop onWriteFailure");
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.e(EcgDeviceManager.TAG, "stop onWriteSuccess");
        AnalyticsHelper.showToast("stop onWriteSuccess");
        // A successful stop write returns the manager to idle and ends collection, so a later
        // manual record in startRecording() is refused until the next progress report clears idle.
        manager.idle = true;
        manager.started = false;
        manager.collecting = false;
        // Dropping the buffer discards any bytes gathered since the last startRecording() call.
        manager.ecgBuffer = null;
    }
}
