/*
 * Times an ECG recording on the home screen. Each tick writes the remaining time as 00:MM:SS into
 * the fragment and refreshes its record state. On finish, collection stops. If the device manager
 * has a callback and a start time is recorded, the buffered bytes are uploaded with the user,
 * address and start and end times, and each response is passed to that callback. The record state
 * is refreshed on every finish.
 */
package app.ecg.inject;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.dordalia.clothes.ui.fragment.HomeFragment;
import app.ble.ecg.EcgDeviceManager;
import com.dordalia.clothes.viewmodels.AppUserViewModel;

import common.util.AnalyticsHelper;

import app.di.ApiResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordCountdownTimer extends CountDownTimer {
    public final HomeFragment fragment;

    public RecordCountdownTimer(HomeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Set first, so collection stops even when no upload follows.
        fragment.deviceManager.collecting = false;

        if (fragment.deviceManager.callback != null) {
            // The upload and the later callback both use this same array reference, taken at
            // finish.
            byte[] ecgData = fragment.deviceManager.ecgBuffer;
            // Same yyyy-MM-dd HH:mm:ss pattern as the start-time string, formatted in the device's
            // default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String endTime = formatter.format(curDate);

            EcgDeviceManager.FragmentCallback callback = fragment.deviceManager.callback;
            // endTime is never empty after formatting, so this fails only when lastRecordTime is
            // null or empty.
            if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(fragment.lastRecordTime)) {
                AppUserViewModel viewModel = (AppUserViewModel) fragment.viewModel;
                String userId = fragment.binding.mModel.uuid;
                String dataText = AnalyticsHelper.bytesToString(ecgData);
                String lastRecordTime = fragment.lastRecordTime;
                String deviceAddress = fragment.selectedAddress;
                // The values are copied into locals first so the lambda sends them as they were at
                // finish.
                LiveData<ApiResponse> observable = viewModel.repository.request(viewModel,
                        (observer) -> AppUserViewModel.uploadRecord(
                                userId,
                                dataText,
                                lastRecordTime,
                                endTime,
                                deviceAddress,
                                observer), null);

                // Each emission while the fragment is active calls the callback with the end time,
                // the bytes and the response.
                observable.observe(fragment,
                        data -> {
                            callback.onUploadData(endTime, ecgData, data);
                        });
            } else {
                // Shown when no start time is recorded; the buffer is not uploaded.
                AnalyticsHelper.showToast("时间异常，请重新记录");
            }
        }

        // Runs whether or not an upload was started.
        fragment.updateRecordState(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String minuteString, secondString;
        // For example, 125,400 ms left gives 125 s, so second 5 and minute 2, shown as 00:02:05.
        // The hour field is fixed at 00, so 3,700 s shows as 00:01:40.
        long totalSeconds = millisUntilFinished / 1000;
        long second = totalSeconds % 60;
        long minute = (totalSeconds / 60) % 60;

        minuteString = String.valueOf(minute);
        // Pads to two digits, so 5 becomes 05.
        if (minute < 10)
            minuteString = "0" + minute;

        secondString = String.valueOf(second);
        if (second < 10)
            secondString = "0" + second;
        fragment.timeText = "00:" + minuteString + ":" + secondString;
        fragment.updateRecordState(true);
    }
}
