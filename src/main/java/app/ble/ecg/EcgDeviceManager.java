package app.ble.ecg;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ecg.inject.RecordCountdownTimer;
import app.util.AnalyticsHelper;

import com.torvovik.widget.ECGView;
import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.fragment.HomeFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * ecg 匹配信息 +日志
 * device 匹配成功后逻辑业务
 */
public final class EcgDeviceManager {

    final static String TAG = "TorvovikDeviceManager";

    public Fragment fragment;
    public ECGView ecgView;
    public boolean collecting = false;
    public boolean idle = true;
    public boolean started = false;
    public boolean ready;
    public f.c.d.p device;
    public volatile boolean pendingSave = false;
    public volatile boolean savedRecord = false;
    public volatile boolean recordStarting = false;
    public byte[] ecgBuffer;

    public EcgDeviceManager(Fragment fragment, ECGView passageView, FragmentCallback listener) {
        this.listener = listener;
        this.fragment = fragment;
        this.ecgView = passageView;
    }

    /**
     * 匹配
     */
    public void a(f.c.d.p device) {
        // Stays device_none unless the name matches; it is shown only when no device was bound
        // before.
        int msgId = R.string.device_none;
        // Only the first accepted device is bound; later calls do nothing and show no message
        // until device is null again.
        if (this.device == null) {
            boolean checkResult = false;
            // Exact, case-sensitive name match; a null name throws here. "Wecardio 3L" is spelled
            // with a lower-case c and matches only that spelling.
            if (device.e.getName().equals("SimpleBLE") || device.e.getName().equals("WeCardio LTS")
                    || device.e.getName().equals("WeCardio PLUS") || device.e.getName().equals("WeCardio STD")
                    || device.e.getName().equals("WeCardio STDF") || device.e.getName().equals("WeCardio TTM")
                    || device.e.getName().equals("WeCardio UN+") || device.e.getName().equals("WeCardio UN")
                    || device.e.getName().equals("WeCardio 6L") || device.e.getName().equals("WeCardio X3")
                    || device.e.getName().equals("WeCardio 8L")
                    || device.e.getName().equals("MetaCor") || device.e.getName().equals("WeCardio TW")
                    || device.e.getName().equals("Wecardio 3L")
                    || device.e.getName().equals("ECGTW+")) {
                checkResult = true;
            }
            if (checkResult) {
                this.device = device;
                ecgView.setECGParams(device);
                // Per-sample listener: value is one sample and passageIndex is 1-based, hence the
                // passageIndex - 1 below.
                this.device.i().e = new f.c.d.w1.e_2() {
                    @Override
                    public void a(int value, int passageIndex) {
                        if (listener != null) {
                            HomeFragment.DeviceManagerCallback callback = (HomeFragment.DeviceManagerCallback) listener;
                            // Samples are dropped while the home fragment is attached but hidden,
                            // so the view does not fill up off-screen.
                            if (callback.fragment.isAdded() && !callback.fragment.isVisible()) {
                                return;
                            }
                        }
                        // 采样值加入对应通道
                        List<f.c.f.c> channels = ecgView.g;
                        // size() >= passageIndex keeps get(passageIndex - 1) in range for indexes
                        // 1..size; an index of 0 or less would still throw.
                        if (channels != null && channels.size() >= passageIndex && !ecgView.u && !ecgView.i.f) {
                            f.c.f.c channel = ecgView.g.get(passageIndex - 1);
                            if (!channel.u.n) {
                                channel.c.add(Integer.valueOf(value));
                            }
                        }
                    }
                };
                DeviceScanCallback scanCallback = new DeviceScanCallback(EcgDeviceManager.this);
                f.c.d.r dataState = this.device.i();
                // Cleared before the connect call so data left by a previously bound device is not
                // mixed into the new session.
                dataState.b.clear();
                dataState.a.clear();
                dataState.d = null;
                dataState.c.clear();
                this.device.e.p(this.device.d_3, scanCallback);
                msgId = R.string.device_has;
            } else {
                // 不支持的设备
                Log.e(TAG, "torvovikDevice scan-success：不支持设备");
                msgId = R.string.device_none;
            }
            AnalyticsHelper.showMessageRes(msgId);
        }
    }

    // 开始蓝牙扫描
    public final void d() {
        // The anonymous callback supplies the field a, which must be non-null or the scan is
        // refused below.
        f.c.a.a.d_2 scanCallback = new f.c.a.a.d_2() {
        };
        f.c.b.e.c scanningState = f.c.b.e.c.STATE_SCANNING;
        // Skips entirely if a scan is already running; no callback is fired in that case.
        if (f.c.b.g.e_2.b.a.a_4 != scanningState) {
            f.c.b.a bleManager = f.c.b.a.a_2.a;
            f.c.b.d.j_2 bleScanCallback = scanCallback.a;
            if (bleScanCallback == null) {
                throw new IllegalArgumentException("BleScanCallback can not be Null!");
            }
            BluetoothAdapter adapter = bleManager.c;
            if (adapter == null || !adapter.isEnabled()) {
                f.c.b.h.a.a("Bluetooth not enable!");
                // With Bluetooth off or no adapter, the callback gets false instead of a scan
                // starting.
                bleScanCallback.b(false);
            } else {
                f.c.b.g.d_2 ruleConfig = bleManager.b;
                UUID[] serviceUuids = ruleConfig.a;
                String[] deviceNames = ruleConfig.b;
                Log.d("Tiger", "getDeviceNames:  " + Arrays.toString(bleManager.b.b));
                f.c.b.g.d_2 config = bleManager.b;
                String mac = config.c;
                boolean fuzzy = config.e;
                long timeout = config.f;
                f.c.b.g.e_2 scanner = f.c.b.g.e_2.b.a;
                f.c.b.e.c idleState = f.c.b.e.c.STATE_IDLE;
                // Check and state change happen under the scanner lock so two callers cannot both
                // move it out of idle.
                synchronized (scanner) {
                    if (scanner.a_4 != idleState) {
                        f.c.b.h.a.c("scan action already exists, complete the previous scan action first");
                        bleScanCallback.b(false);
                    } else {
                        scanner.b.d(deviceNames, mac, fuzzy, false, timeout, bleScanCallback);
                        boolean scanStarted = f.c.b.a.a_2.a.c.startLeScan(scanner.b);
                        // The state returns to idle if startLeScan fails, so a later d() can
                        // retry.
                        scanner.a_4 = !scanStarted ? idleState : scanningState;
                        scanner.b.b(scanStarted);
                    }
                }
            }
        }
    }

    public void b() {
        // Sends the start command; device must already be bound, or this throws.
        device.k(new StartWriteCallback(this));
    }

    public void c() {
        // Permissions are requested only when all four are denied; if any one is granted, the code
        // falls through to scanning.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.ACCESS_FINE_LOCATION") == -1
                && ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.BLUETOOTH_SCAN") == -1
                && ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.BLUETOOTH_CONNECT") == -1
                && ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.BLUETOOTH_ADVERTISE") == -1) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"}, 1001);
        } else if (device == null) {
            ((HomeFragment.DeviceManagerCallback) listener).onScanStart();
            d();
        }
    }

    public interface FragmentCallback {
    }

    public FragmentCallback listener; // 事件回调

    /**
     * Writes the day and current-time parameters; success schedules the start command in
     * ParamsWriteCallback. With no device, a permission check or scan runs instead.
     */
    public void e() {
        if (device == null) {
            c();
            return;
        }
        // ParamsWriteCallback
        long systemTime = System.currentTimeMillis();
        ParamsWriteCallback paramsCallback = new ParamsWriteCallback(this);
        HashMap params = new HashMap<>();
        params.put("day", "1");
        // Sent as decimal epoch milliseconds, e.g. "1700000000000".
        params.put("time", "" + systemTime);
        device.e.F(device.d_3, params, paramsCallback);
    }

    /**
     * 手动记录
     */
    public void f() {
        // Does nothing while idle; idle is cleared only by the progress callback in
        // EcgDataCallback.a.
        if (idle) {
            return;
        }
        if (device == null) {
            c();
            return;
        }
        collecting = true;
        // A new manual record starts with an empty buffer, so earlier bytes are not carried into
        // it.
        ecgBuffer = null;
        if (listener != null) {
            HomeFragment homeFragment = ((HomeFragment.DeviceManagerCallback) listener).fragment;
            if (homeFragment.recordTimer == null) {
                // Created once and reused; 300000 ms at 1000 ms ticks is a 5-minute countdown.
                homeFragment.recordTimer = new RecordCountdownTimer(homeFragment, 300000L, 1000L);
            }
            homeFragment.recordStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            homeFragment.recordTimer.start();
        }
    }
}
