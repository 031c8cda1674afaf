/*
 * Handles status and progress reports from the device listener that EcgDataCallback starts. Each
 * status report shows the battery percentage on the HomeFragment label. It may also forward the
 * device's recording clock, in seconds, to manager.callback. Progress reports only set the
 * manager's volatile flags recordStarting and pendingSave. A later status report reads and clears
 * pendingSave, so onProgress and onStatus communicate through the shared manager object.
 */
package app.ble.ecg;

import android.util.Log;

import com.dordalia.clothes.ui.fragment.HomeFragment;
import com.dordalia.databinding.FragmentHomeBinding;
import com.dordalia.databinding.LayoutLabelTimeBinding;

import common.util.AnalyticsHelper;

/**
 * 设备状态检测
 */
public class DeviceStatusCallback implements f.c.a.a.StatusListener {

    public final EcgDeviceManager manager;

    public DeviceStatusCallback(EcgDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatus(boolean recording, int t, int hour, int minute, int sec, float voltage) {
        Log.e(EcgDeviceManager.TAG, "notifyService:onCheckedInfo:" + recording + ":" + t + ":" + hour + ":" + minute + ":" + sec + ":" + voltage);
        HomeFragment fragment = (HomeFragment) manager.fragment;
        // HomeFragment.computeScore turns the reported voltage into the percentage. At 30 or below
        // the label adds the low-battery warning, so 31 shows a plain "%" and 30 shows the
        // warning.
        int percent = HomeFragment.computeScore(fragment, voltage);

        LayoutLabelTimeBinding bindingLabel = ((FragmentHomeBinding) fragment.binding).labelBattery;
        bindingLabel.setTitle("剩余电量： " + percent + ((percent > 30) ? "%" : "%（低电量，请充电！）"));

        // pendingSave is set by onProgress once progress reaches 95. Clearing it here forwards the
        // time once for each such report.
        if (manager.pendingSave) {
            manager.pendingSave = false;
            if (manager.callback != null) {
                // Hours, minutes and seconds become a single count of seconds. For example, 1 h 2
                // min 3 s gives 3600 + 120 + 3 = 3723.
                manager.callback.onTimeUpdate(hour * 60 * 60 + minute * 60 + sec);
            }
        }
        // When recording is true, the record time is reported only once per manager, since savedRecord is
        // never reset here.
        if (recording && !manager.savedRecord) {
            manager.savedRecord = true;
            if (manager.callback != null) {
                manager.callback.onTimeUpdate(hour * 60 * 60 + minute * 60 + sec);
            }
        }

    }

    @Override
    public void onProgress(float progress) {
        Log.e(EcgDeviceManager.TAG, "正在启动长程监护 notifyService:onDataProgress:" + progress);
        // recordStarting keeps repeated zero-progress reports from toasting again. Any positive
        // progress clears it, so a later return to 0 shows the toast once more.
        if (progress == 0 && !manager.recordStarting) {
            manager.recordStarting = true;
            AnalyticsHelper.showToast("正在开启长程记录, 请稍后...");
        }
        if (progress > 0) {
            manager.recordStarting = false;
        }
        if (progress >= 95) {
            manager.pendingSave = true;
        }
    }

    @Override
    public void onFailure(f.c.b.f.a bleException) {
        Log.e(EcgDeviceManager.TAG, "notifyService:onDataFailure:" + bleException.toString());
    }
}
