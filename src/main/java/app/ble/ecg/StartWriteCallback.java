package app.ble.ecg;

import android.util.Log;

import common.util.AnalyticsHelper;

/**
 * 启动命令写入回调
 */
public class StartWriteCallback implements f.c.a.a.WriteListener {

    /**
     * The manager is not kept; these callbacks only log and show messages.
     */
    public StartWriteCallback(EcgDeviceManager manager) {
    }

    @Override
    public void a(f.c.b.f.a e) {
        Log.e(EcgDeviceManager.TAG, "start: failure");
        AnalyticsHelper.showToast("start: failure");
    }

    @Override
    public void b(int i, int i2, byte[] bArr) {
        Log.e(EcgDeviceManager.TAG, "start: next connect"+i+"  "+i2);
        AnalyticsHelper.showToast("start: next connect");
    }
}
