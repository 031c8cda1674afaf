/*
 * Handles the result of the parameter write made by syncDeviceTime. A failure is only logged and
 * shown as a toast. A success schedules manager.sendStartCommand 300 ms later and toasts, so a
 * successful time sync leads straight into the start command.
 */
package app.ble.ecg;

import android.os.Handler;
import android.util.Log;

import common.util.AnalyticsHelper;

/**
 * 设置设备参数写入回调
 */
public class ParamsWriteCallback implements f.c.a.a.WriteListener {

    public final EcgDeviceManager manager;

    public ParamsWriteCallback(EcgDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onWriteFailure(f.c.b.f.a bleException) {
        Log.e(EcgDeviceManager.TAG, "setDeviceParams onWriteFailure:" + bleException.toString());
        AnalyticsHelper.showToast("setDeviceParams onWriteFailure");
    }

    @Override
    public void onWriteSuccess(int current, int total, byte[] justWrite) {
        Log.e(EcgDeviceManager.TAG, "setDeviceParams onWriteSuccess");
        // 延时后发送启动命令
        new Handler().postDelayed(() -> manager.sendStartCommand(), 300L);
        AnalyticsHelper.showToast("setDeviceParams onWriteSuccess");
    }
}
