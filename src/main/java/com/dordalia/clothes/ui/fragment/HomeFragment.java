/*
 * Drives the ECG home screen, which has two modes chosen by a radio group: a real-time recording
 * and a long recording timed on screen. initView builds the confirm dialog, wires the mode switch
 * and record button, and creates an EcgDeviceManager whose callback reports upload data, elapsed
 * device time and connect requests back here. updateRecordState refreshes the title, time text and
 * button, reading shared state such as ticker (set while a long recording is timed),
 * elapsedSeconds, recordStartTime, lastRecordTime and timeText. Permissions are checked before
 * scanning or recording, and onDestroy stops the ticker and releases the device.
 */
package com.dordalia.clothes.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dordalia.clothes.R;
import com.dordalia.clothes.ui.adapters.DeviceAddressAdapter;
import com.dordalia.clothes.viewmodels.AppUserViewModel;
import com.dordalia.databinding.AppDialogBinding;
import com.dordalia.databinding.FragmentHomeBinding;
import com.dordalia.databinding.FragmentHomeBindingImpl;

import common.util.AnalyticsHelper;

import app.device.DeviceAddressItem;
import app.di.ApiResponse;
import app.ble.ecg.EcgDeviceManager;
import app.ble.ecg.StopCommandCallback;
import app.ecg.inject.HomeBaseFragment;
import app.ecg.inject.AiUploadCallback;
import app.ecg.inject.HomeClearClickListener;
import app.ecg.inject.DeviceItemClickListener;
import app.ecg.inject.HomeRecordClickListener;
import app.ecg.inject.HomeCancelClickListener;
import app.ecg.inject.HomeMoodSelectListener;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.MoodSelectDialog;
import app.util2.DialogAction;
import app.util2.PrefsHelper;
import shared.model.UserEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragment extends HomeBaseFragment<AppUserViewModel, FragmentHomeBinding> {
    /**
     * Both LiveData values are observed in initView and copied into the binding, so a postValue
     * from any thread updates the title and time text.
     */
    public MutableLiveData<String> timeData = new MutableLiveData<>();
    public MutableLiveData<String> titleData = new MutableLiveData<>();
    /**
     * Time text shown in real-time mode; stopTimer resets it to 00:00:00 when a countdown exists.
     */
    public String timeText = "00:05:00";
    public String lastRecordTime = ""; // 实时录制时间
    public String recordStartTime = ""; // 长程录制开始时间
    public int elapsedSeconds = 0; // 计时秒数
    /**
     * Built without a Looper argument, so it runs posted work on the thread that created the
     * fragment, which is where ElapsedTicker ticks.
     */
    public Handler handler = new Handler();
    /**
     * Non-null only while a long recording is being timed; the confirm dialog, onRecordClick and
     * updateRecordState use it to choose between start and stop.
     */
    public ElapsedTicker ticker;
    // Declare the AlertDialog reference
    public AlertDialog dialog;

    // Declare the AppDialogBinding reference
    public AppDialogBinding dialogBinding;
    public CountDownTimer countDownTimer;
    /**
     * Created in initView; the confirm listener and initView's final updateRecordState call read
     * it, so it must be set before either runs.
     */
    public EcgDeviceManager deviceManager;

    // 将数值分段映射到 0~100
    public static int computeScore(HomeFragment fragment, float value) {
        // Piecewise: 37 and up gives 100; from 32 to 37 it climbs 14 per unit from 30 to 100, e.g.
        // 35 gives 100 - 2*14 = 72; from 30 to 32 it climbs 10 per unit from 10 to 30, e.g. 31
        // gives 20; below 30 gives 0. The int cast truncates, so 35.5 gives 100 - 21 = 79.
        return value >= 37.0F ? 100
                : value >= 32.0F ? (int) (100.0F - (37.0F - value) * 14)
                : value >= 30.0F ? (int) (30.0F - (32.0F - value) * 10.0F) : 0;
    }

    /**
     * Acts only while real-time mode is checked; in long mode the button is left untouched. While
     * uploading the button shows the loading text and is disabled, and afterwards it returns to
     * the start text and is enabled.
     */
    public static void setUploadingState(HomeFragment fragment, boolean uploading) {
        if (fragment.binding.rbEcgReal.isChecked()) {
            if (uploading) {
                fragment.binding.setButtonText(fragment.getString(R.string.ecg_loading));
                fragment.binding.setEnabled(false);
            } else {
                fragment.binding.setButtonText(fragment.getString(R.string.ecg_record_start));
                fragment.binding.setEnabled(true);
            }
        }
    }

    /**
     * Runs for each user value the view model emits; the cast requires the binding to be the
     * generated FragmentHomeBindingImpl.
     */
    public void onUserChanged(UserEntity userEntity){
        ((FragmentHomeBindingImpl) binding).mModel = userEntity;
    }

    @Override
    public FragmentHomeBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateBinding(inflater, container);
    }

    @Override
    public Class<AppUserViewModel> getViewModelClass() {
        return AppUserViewModel.class;
    }

    @Override
    public void initView() {
        viewModel.getUser().observe(this, this::onUserChanged);
        // Initialize the dialogBinding
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent so the dialog, rather than a layout container, holds the view.
        dialogBinding =DataBindingUtil.inflate(inflater, R.layout.layout_dialog, null, false);
        // Create the AlertDialog
        dialog = new AlertDialog.Builder(getContext(), R.style.TransparentDialog)
                .setView(dialogBinding.getRoot())
                .create();

        dialogBinding.setCancelClickListener((v) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // Observe the timeData LiveData
        titleData.observe(this, value -> binding.setTimeStartValue(value));
        timeData.observe(this, value -> binding.setTimeValue(value));

        binding.setEnabled(true);
        // The confirm action depends on the mode: real-time starts recording; in long mode a
        // running ticker means stop (stopTimer, then rescan for the device), otherwise the device
        // clock is synced to begin. The dialog is dismissed on every branch.
        dialogBinding.setConfirmClickListener((v) -> {
            if (binding.rbEcgReal.isChecked()) {
                deviceManager.startRecording();
            }else {
                if (ticker != null) {
                    // 中止解析录音
                    binding.setTimeTitle(getString(R.string.title_timing_long));
                    stopTimer();
                    deviceManager.checkPermissionsAndScan();
                } else {
                    // 解析录音
                    binding.setTimeTitle(getString(R.string.title_timing));
                    dialog.dismiss();
                    deviceManager.syncDeviceTime();
                }
            }

            dialog.dismiss();
        });
        binding.setButtonText(getString(R.string.ecg_record_start));
        binding.setTimeTitle(getString(R.string.title_timing_long));
        // Switching modes retitles the timer and refreshes only the newly selected mode, because
        // updateRecordState checks both the flag and the checked radio button.
        binding.rgEcg.setOnCheckedChangeListener((group, checkedId) -> {
            boolean realTime;
            if (checkedId == binding.rbEcgLong.getId()) {
                binding.setTimeTitle(getString(R.string.title_timing));
                realTime = false;
            } else {
                binding.setTimeTitle(getString(R.string.title_timing_down));
                realTime = true;
            }
            updateRecordState(realTime);
        });
        binding.setButtonClickListener(this::onRecordClick);
        binding.ecgView.setShowPassageName(true);
        // Must be assigned before the updateRecordState call at the end of initView, which reads
        // deviceManager.collecting in real-time mode.
        deviceManager = new EcgDeviceManager(this, binding.ecgView, new EcgDeviceManager.FragmentCallback() {
            @Override
            public void onUploadData(String endTime, byte[] data, ApiResponse stringApiResponse) {
                AnalyticsHelper.showToastText("数据正在上传");
                HomeFragment.setUploadingState(HomeFragment.this, true);
                Log.e("上传数据------", "阶段1");
                AnalyticsHelper.parseTime(endTime);
                AnalyticsHelper.parseTime(lastRecordTime);
                // Parsed as milliseconds and sent in seconds by integer division, so a start of
                // 90,500 ms is sent as 90.
                long startTime = AnalyticsHelper.parseTime(lastRecordTime); // 数据的开始采集时间，毫秒
                //http 上传数据
                Map<String, Object> params = new HashMap<>();
                params.put("time", startTime / 1000);
                params.put("version", 1); // 数据版本,定版本
                params.put("sampleRate", 64); // 采样率, 目前64
                // The body is a JSON object with time, version, sampleRate and the sample bytes
                // converted to a string, posted as UTF-8 JSON.
                params.put("data", AnalyticsHelper.bytesToString(data));

                Gson gson = new Gson();
                String jsonParams = gson.toJson(params);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonParams);
                // The callback receives the start time and stored device address as read now, not
                // when the response arrives.
                viewModel.repository.api.uploadDailyReport(requestBody)
                        .enqueue(new AiUploadCallback(HomeFragment.this, lastRecordTime, PrefsHelper.getString("torvovik_device_address")));
            }

            @Override
            public void onTimeUpdate(int time) {
                elapsedSeconds = time; // 计时秒数
                // 开始录制的时间 yyyy-MM-dd HH:mm:ss 格式
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The start is reconstructed from the device's elapsed count; multiplying by 1000L
                // keeps the product in long range. A report of 125 s gives a start 2 min 5 s
                // before now.
                Date date = new Date(System.currentTimeMillis() - elapsedSeconds * 1000L);
                recordStartTime =  sdf.format(date);
                // The ticker is created only once; later device updates just correct
                // elapsedSeconds, which the ticker keeps incrementing between them.
                if (ticker == null) {
                    ticker = new ElapsedTicker();
                    handler.post(ticker);
                }
                updateRecordState(false);
            }

            @Override
            public void onConnectRequest() {
                // With no stored address the current device is released and an address picker is
                // shown; with an address this callback does nothing.
                String address = PrefsHelper.getString("torvovik_device_address");
                if (address == null || address.equals("")) {
                    // 释放设备对象
                    DeviceAddressItem device = deviceManager.device;
                    if (device != null) {
                        device.disconnect();
                        deviceManager.device.close();
                        deviceManager.device = null;
                    }
                    // Any error while building the picker is printed and ignored, leaving the
                    // dialog fields as far as they were set.
                    try {
                        deviceAddressDialog = DialogHelper.getInstance().createDialog(getActivity(), R.layout.dialog_device_address);
                        deviceAddressDialog.setCancelable(false);
                        // 显示弹框
                        DialogHelper.getInstance().showDialog(deviceAddressDialog);
                        deviceList = deviceAddressDialog.findViewById(R.id.rv_device_address);
                        exitTip = (TextView) deviceAddressDialog.findViewById(R.id.tv_tip_ble_device_exit);
                        exitTip.setOnClickListener(new HomeClearClickListener(HomeFragment.this));
                        deviceAdapter = new DeviceAddressAdapter(getActivity());
                        deviceList.setLayoutManager(new LinearLayoutManager(deviceAddressDialog.getContext(), RecyclerView.VERTICAL, false));
                        deviceList.setAdapter(deviceAdapter);
                        deviceAdapter.clickListener = new DeviceItemClickListener(HomeFragment.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        updateRecordState(binding.rbEcgReal.isChecked());
    }

    /**
     * Adds one to elapsedSeconds each second and refreshes the display; it reposts itself until
     * stopTimer or onDestroy removes it from the handler.
     */
    public class ElapsedTicker implements Runnable {
        @Override
        public void run() {
            // Adds to whatever the device last reported, so each onTimeUpdate realigns the count.
            elapsedSeconds++;
            updateRecordState(false);

            // 继续执行此任务,直到被取消
            handler.postDelayed(this, 1000);
        }
    }

    /**
     * Each branch runs only when the argument and the checked radio button agree, so a call for
     * one mode leaves the other mode's display alone.
     */
    public final void updateRecordState(boolean realTime) {
        if (realTime && binding.rbEcgReal.isChecked()) {
            titleData.postValue(lastRecordTime);
            timeData.postValue(timeText);
            // While the device is collecting the button reads stop and is disabled, so a real-time
            // recording can't be restarted mid-capture.
            binding.setButtonText(getString(deviceManager.collecting ? R.string.ecg_record_stop : R.string.ecg_record_start));
            binding.setEnabled(!deviceManager.collecting);
        }

        if (!realTime && binding.rbEcgLong.isChecked()) {
            titleData.postValue(recordStartTime);
            // Shown when elapsedSeconds is zero or negative.
            String formatTime = "00:00:00";
            if (elapsedSeconds > 0) { // 开始录音
                int ONE_DAY_SECONDS = 86400;
                int ONE_HOUR_SECONDS = 3600;
                // Whole days are dropped before splitting: 3725 s shows 01:02:05, and 90000 s
                // wraps past 86400 to 3600 and shows 01:00:00.
                int tempSeconds = elapsedSeconds % ONE_DAY_SECONDS;
                long hours = tempSeconds / ONE_HOUR_SECONDS;
                tempSeconds = tempSeconds % ONE_HOUR_SECONDS;
                long minutes = tempSeconds / 60;
                int seconds = tempSeconds % 60;
                formatTime = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
            }
            timeData.postValue(formatTime);
            // In long mode the button stays enabled so the same button can stop the timer.
            binding.setButtonText(getString(ticker != null ? R.string.ecg_record_stop : R.string.ecg_record_start));
            binding.setEnabled(true);
        }
    }

    /**
     * Ends a long recording: tells the user the transfer link is down, cancels the countdown,
     * removes and clears the ticker, then sends a stop command through the device's bleClient.
     * deviceManager.device is used directly, so a device must be present when this is called.
     */
    public final void stopTimer() {
        new AlertDialog.Builder(getContext())
                .setMessage("传输数据已断开,需要重新插拔设备，才可以继续操作！")
                .setNegativeButton("确定", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                })
                .show();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timeText = "00:00:00";
        }
        handler.removeCallbacks(ticker);
        // Clearing ticker makes updateRecordState and onRecordClick treat the long recording as
        // stopped.
        ticker = null;
        // 停止录制的操作
        Log.e("TorvovikDeviceManager", "stop ----");
        DeviceAddressItem device = deviceManager.device;
        StopCommandCallback stopCallback = new StopCommandCallback(deviceManager);
        device.bleClient.sendCommand(device.bleDevice, 13, stopCallback);
        updateRecordState(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The location permission must be first in the request and granted, and on Android 12 and
        // later Bluetooth scan and connect too, before connecting and scanning; anything else shows
        // a toast.
        if (requestCode == 1001 && permissions.length >= 1 && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0])
                && grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)) {
            // The connect request runs first so the address picker appears when no address is
            // stored, then scanning starts.
            deviceManager.callback.onConnectRequest();
            deviceManager.startScan();
        } else {
            AnalyticsHelper.showToast(R.string.please_open_location_permission);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown, removes the ticker, then disconnects, closes and clears the
        // device so nothing keeps ticking or talking to it after the fragment is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(ticker);
        DeviceAddressItem device = deviceManager.device;
        if (device != null) {
            device.disconnect();
            deviceManager.device.close();
            deviceManager.device = null;
        }
    }

    /**
     * These picker fields are filled in by onConnectRequest when the address dialog is shown.
     */
    public DialogAction deviceAddressDialog;
    public RecyclerView deviceList;
    public TextView exitTip;
    public DeviceAddressAdapter deviceAdapter;
    /**
     * Replaced with an empty list on every onResume.
     */
    public ArrayList<DeviceAddressItem> scanResults;
    /**
     * Cleared each time a real-time recording is begun from onRecordClick.
     */
    public String selectedAddress = null;

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ttttttttt", "------- onResume -------------");
        scanResults = new ArrayList<>();
        // Scanning is skipped when all four permissions are denied, or on Android 12 and later when
        // scan or connect is denied; otherwise a scan is started.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_DENIED ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED)) {
        } else {
            deviceManager.checkPermissionsAndScan();
        }
    }

    public void onRecordClick(View view) {
        // When all four permissions are denied, or on Android 12 and later scan or connect is denied,
        // an explanation dialog is shown instead of starting a recording.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_DENIED ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED)) {
            try {
                // Errors while building this dialog are printed and swallowed.
                DialogAction customDialog = DialogHelper.getInstance().createDialog(getContext(), R.layout.dialog_custom_select);
                customDialog.setCancelable(false);
                // 显示弹框
                DialogHelper.getInstance().showDialog(customDialog);
                TextView tv_msg = customDialog.findViewById(R.id.tv_msg);
                tv_msg.setText("此功能需要连接附近我们的蓝牙设备，需要获取您的位置等权限");
                Button btn_sure = customDialog.findViewById(R.id.btn_sure);
                Button btn_cancel = customDialog.findViewById(R.id.btn_cancel);
                btn_sure.setOnClickListener(new HomeRecordClickListener(HomeFragment.this, customDialog));
                btn_cancel.setOnClickListener(new HomeCancelClickListener(HomeFragment.this, customDialog));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Long mode asks for confirmation with a stop or start message chosen by whether the
            // ticker runs; real-time mode clears the selected address and opens a mood dialog
            // whose listener continues the flow.
            if (binding.rbEcgLong.isChecked()) {
                dialogBinding.setMessage(getString(ticker != null ? R.string.stop_ecg_short_msg : R.string.start_ecg_short_msg));
                dialog.show();
            } else {
                selectedAddress = null;
                MoodSelectDialog selectDialog = new MoodSelectDialog(getContext());
                selectDialog.listener = new HomeMoodSelectListener(HomeFragment.this);
                selectDialog.show();
            }
        }
    }

    /**
     * attachToParent is false because the fragment framework adds the returned root view to the
     * container itself.
     */
    public FragmentHomeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater,container,false);
    }
}
