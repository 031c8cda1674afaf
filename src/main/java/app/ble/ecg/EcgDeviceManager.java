/*
 * Coordinates one ECG device for the home screen. checkPermissionsAndScan either requests
 * Bluetooth permissions or starts a scan. A scan result whose address matches the saved one is
 * bound through onDeviceScanned; other results fill the fragment's picker list. onDeviceScanned
 * accepts only a fixed set of device names. It routes samples into the ECGView charts and connects
 * with DeviceConnectCallback, which leads on to EcgDataCallback and DeviceStatusCallback. Those
 * callbacks share this object's public flags and ecgBuffer. syncDeviceTime writes time parameters,
 * and the success callback for that write sends the start command; startRecording begins buffering
 * and starts the fragment's countdown.
 */
package app.ble.ecg;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ecg.inject.RecordCountdownTimer;
import app.device.DeviceAddressItem;
import app.device.DeviceState;
import app.util2.PrefsHelper;
import common.util.AnalyticsHelper;

import com.torvovik.widget.ECGView;
import app.chart.LineChart;
import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.fragment.HomeFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.di.ApiResponse;

/**
 * ecg 匹配信息 +日志
 * device 匹配成功后逻辑业务
 */
public final class EcgDeviceManager {

    final static String TAG = "TorvovikDeviceManager";

    public Fragment fragment;
    public ECGView ecgView;
    /**
     * Gates whether EcgDataCallback.onData appends to ecgBuffer. It is set by startRecording and
     * cleared by the stop write callback.
     */
    public boolean collecting = false;
    /**
     * Starts true, so startRecording returns at once until a waveform progress report clears it.
     */
    public boolean idle = true;
    public boolean started = false;
    /**
     * Set once waveform progress reaches 30; no code here resets it.
     */
    public boolean ready;
    public DeviceAddressItem device;
    /**
     * These flags are written from the callback objects; volatile makes each write visible to
     * reads on other threads.
     */
    public volatile boolean pendingSave = false;
    public volatile boolean savedRecord = false;
    public volatile boolean recordStarting = false;
    /**
     * Holds the raw waveform bytes gathered since the last startRecording. It is null until the
     * first chunk arrives.
     */
    public byte[] ecgBuffer;

    public EcgDeviceManager(Fragment fragment, ECGView passageView, FragmentCallback listener) {
        this.callback = listener;
        this.fragment = fragment;
        this.ecgView = passageView;
    }

    /**
     * 匹配
     */
    public void onDeviceScanned(DeviceAddressItem device) {
        int msgId = R.string.device_none;
        // Only the first accepted device is bound. Once device is set, later calls do nothing and
        // show no toast.
        if (this.device == null) {
            boolean checkResult = false;
            // The advertised name must equal one of these names exactly, including case. Any other
            // name leaves device unset and shows the device_none toast.
            if (device.bleClient.getName().equals("SimpleBLE") || device.bleClient.getName().equals("WeCardio LTS")
                    || device.bleClient.getName().equals("WeCardio PLUS") || device.bleClient.getName().equals("WeCardio STD")
                    || device.bleClient.getName().equals("WeCardio STDF") || device.bleClient.getName().equals("WeCardio TTM")
                    || device.bleClient.getName().equals("WeCardio UN+") || device.bleClient.getName().equals("WeCardio UN")
                    || device.bleClient.getName().equals("WeCardio 6L") || device.bleClient.getName().equals("WeCardio X3")
                    || device.bleClient.getName().equals("WeCardio 8L")
                    || device.bleClient.getName().equals("MetaCor") || device.bleClient.getName().equals("WeCardio TW")
                    || device.bleClient.getName().equals("Wecardio 3L")
                    || device.bleClient.getName().equals("ECGTW+")) {
                checkResult = true;
            }
            if (checkResult) {
                this.device = device;
                ecgView.setECGParams(device);
                this.device.getState().sampleListener = new f.c.d.w1.EcgSampleListener() {
                    @Override
                    public void onSample(int value, int passageIndex) {
                        // When a callback is set and the fragment is attached but not visible,
                        // samples are dropped, so the charts only fill while the screen is shown.
                        if (callback != null) {
                            if (fragment.isAdded() && !fragment.isVisible()) {
                                return;
                            }
                        }
                        // 采样值加入对应通道
                        List<LineChart> channels = ecgView.passages;
                        // passageIndex is 1-based: with three charts, indexes 1 to 3 map to
                        // passages.get(0) to get(2). Samples are skipped while the view or the
                        // target chart is in offline mode, or while rendering is paused.
                        if (channels != null && channels.size() >= passageIndex && !ecgView.offLineMode && !ecgView.renderThread.paused) {
                            LineChart channel = ecgView.passages.get(passageIndex - 1);
                            if (!channel.style.offLineMode) {
                                channel.points.add(value);
                            }
                        }
                    }
                };
                DeviceConnectCallback connectCallback = new DeviceConnectCallback(EcgDeviceManager.this);
                DeviceState dataState = this.device.getState();
                // Channel data and payload are emptied before connecting, so the new connection
                // starts with empty channel data and no payload.
                dataState.channelData.clear();
                dataState.payload = null;
                // On connection, DeviceConnectCallback starts the waveform read, which feeds the
                // sample listener above.
                this.device.bleClient.connect(this.device.bleDevice, connectCallback);
                msgId = R.string.device_has;
            } else {
                // 不支持的设备
                Log.e(TAG, "torvovikDevice scan-success：不支持设备");
                msgId = R.string.device_none;
            }
            AnalyticsHelper.showToast(msgId);
        }
    }

    // 开始蓝牙扫描
    public final void startScan() {
        // The anonymous callback supplies the field bleScanCallback, which must be non-null or the scan is
        // refused below.
        f.c.a.a.ScanListener scanCallback = new f.c.a.a.ScanListener() {
            @Override
            public void onDeviceFound(DeviceAddressItem item) {
                // The saved garment is bound at once; others are listed in the picker.
                HomeFragment home = (HomeFragment) fragment;
                if (item.getAddress().equals(PrefsHelper.getString("torvovik_device_address"))) {
                    onDeviceScanned(item);
                } else if (home.deviceAdapter != null) {
                    home.scanResults.add(item);
                    home.deviceAdapter.items = home.scanResults;
                    home.deviceAdapter.notifyDataSetChanged();
                }
            }
        };
        // Scanning proceeds only when the shared scanner's state is not already STATE_SCANNING;
        // otherwise the call returns without doing anything.
        f.c.b.e.c scanningState = f.c.b.e.c.STATE_SCANNING;
        if (f.c.b.g.e_2.b.a.a_4 != scanningState) {
            f.c.b.a bleManager = f.c.b.a.a_2.a;
            f.c.b.d.j_2 bleScanCallback = scanCallback.bleScanCallback;
            if (bleScanCallback == null) {
                throw new IllegalArgumentException("BleScanCallback can not be Null!");
            }
            BluetoothAdapter adapter = bleManager.c;
            // With no adapter or Bluetooth turned off, the callback's b method is called with
            // false and no scan begins.
            if (adapter == null || !adapter.isEnabled()) {
                f.c.b.h.a.a("Bluetooth not enable!");
                bleScanCallback.b(false);
            } else {
                // The name filter, address, fuzzy flag and timeout read here from the manager's
                // config are handed to the scanner together with the callback.
                f.c.b.g.d_2 ruleConfig = bleManager.b;
                String[] deviceNames = ruleConfig.b;
                Log.d("Tiger", "getDeviceNames:  " + Arrays.toString(bleManager.b.b));
                String mac = ruleConfig.c;
                boolean fuzzy = ruleConfig.e;
                long timeout = ruleConfig.f;
                f.c.b.g.e_2 scanner = f.c.b.g.e_2.b.a;
                f.c.b.e.c idleState = f.c.b.e.c.STATE_IDLE;
                // Holding the scanner's lock makes the idle check and the state change one step,
                // so two concurrent calls cannot both start a scan.
                synchronized (scanner) {
                    if (scanner.a_4 != idleState) {
                        f.c.b.h.a.c("scan action already exists, complete the previous scan action first");
                        bleScanCallback.b(false);
                    } else {
                        scanner.b.d(deviceNames, mac, fuzzy, false, timeout, bleScanCallback);
                        boolean scanStarted = f.c.b.a.a_2.a.c.startLeScan(scanner.b);
                        // The state returns to idle if startLeScan fails, so a later startScan()
                        // can retry.
                        scanner.a_4 = !scanStarted ? idleState : scanningState;
                        scanner.b.b(scanStarted);
                    }
                }
            }
        }
    }

    public void sendStartCommand() {
        device.startRecord(new StartWriteCallback(this));
    }

    public void checkPermissionsAndScan() {
        // Permissions are requested when all four are denied, or on Android 12 and later when scan or
        // connect is denied; otherwise the code falls through to scanning.
        if (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_DENIED
                && ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_DENIED
                && ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_DENIED
                && ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.BLUETOOTH_ADVERTISE") == PackageManager.PERMISSION_DENIED
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(fragment.getContext(), "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_DENIED)) {
            // All four permissions are requested together with request code 1001. No scan starts
            // in this call; the result arrives through the fragment's permission callback.
            fragment.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"}, 1001);
        } else if (device == null) {
            callback.onConnectRequest();
            startScan();
        }
    }

    public interface FragmentCallback {
        void onUploadData(String endTime, byte[] data, ApiResponse response);

        void onTimeUpdate(int time);

        void onConnectRequest();
    }

    public FragmentCallback callback; // 事件回调

    public void syncDeviceTime() {
        // Without a bound device there is nothing to write to, so this falls back to the
        // permission check and scan.
        if (device == null) {
            checkPermissionsAndScan();
            return;
        }
        // ParamsWriteCallback
        long systemTime = System.currentTimeMillis();
        ParamsWriteCallback paramsCallback = new ParamsWriteCallback(this);
        // Both values are sent as strings: day is "1" and time is the current epoch milliseconds
        // in decimal. On success, ParamsWriteCallback sends the start command 300 ms later.
        HashMap params = new HashMap<>();
        params.put("day", "1");
        params.put("time", "" + systemTime);
        device.bleClient.syncTime(device.bleDevice, params, paramsCallback);
    }

    /**
     * 手动记录
     */
    public void startRecording() {
        // Does nothing while idle; idle is cleared only by the progress callback in
        // EcgDataCallback.onProgress.
        if (idle) {
            return;
        }
        if (device == null) {
            checkPermissionsAndScan();
            return;
        }
        // Setting collecting and clearing ecgBuffer starts a fresh capture, which
        // EcgDataCallback.onData fills from the next chunk onward.
        collecting = true;
        ecgBuffer = null;
        if (callback != null) {
            HomeFragment homeFragment = (HomeFragment) fragment;
            // The timer is created once per fragment, for 300000 ms (5 minutes) with 1000 ms
            // ticks, and each call restarts the same timer.
            if (homeFragment.countDownTimer == null) {
                homeFragment.countDownTimer = new RecordCountdownTimer(homeFragment, 300000L, 1000L);
            }
            // lastRecordTime keeps the local start time as text in the form yyyy-MM-dd HH:mm:ss.
            homeFragment.lastRecordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            homeFragment.countDownTimer.start();
        }
    }
}
