/*
 * Reports the result of the start command written by sendStartCommand. Both outcomes are logged
 * and shown as a toast, and the success log includes the current and total counts. Nothing else
 * changes.
 */
package app.ble.ecg;

import android.util.Log;

import common.util.AnalyticsHelper;

/**
 * 启动命令写入回调
 */
public class StartWriteCallback implements f.c.a.a.WriteListener {

    public StartWriteCallback(EcgDeviceManager manager) {
    }

    @Override
    public void onWriteFailure(f.c.b.f.a e) {
        Log.e(EcgDeviceManager.TAG, "start: failure");
        AnalyticsHelper.showToast("start: failure");
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.e(EcgDeviceManager.TAG, "start: next connect"+current+"  "+total);
        AnalyticsHelper.showToast("start: next connect");
    }
}
