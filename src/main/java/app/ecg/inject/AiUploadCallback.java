/*
 * Handles the answer to the call that sends a recording for AI analysis. On a successful response
 * with a body, it stamps the returned DailyReport with the start and last-record times in seconds,
 * the user id and the device id. It then resets the fragment's uploading state and posts the
 * report through the view model's repository, showing a toast when that request emits. A null
 * body, a non-2xx status or a transport failure each reset the uploading state and show an error
 * toast instead.
 */
package app.ecg.inject;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.dordalia.clothes.ui.fragment.HomeFragment;
import com.dordalia.clothes.viewmodels.AppUserViewModel;

import common.util.AnalyticsHelper;

import app.core.bean.entity.DailyReport;
import app.di.ApiResponse;
import app.request.AiUploadRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AiUploadCallback implements Callback<DailyReport> {
    public final HomeFragment fragment;
    /**
     * Parsed by AnalyticsHelper.parseTime into the report's startSeconds.
     */
    public final String startTime;
    /**
     * Copied unchanged into the report's deviceId.
     */
    public final String deviceId;

    public AiUploadCallback(HomeFragment fragment, String startTime, String deviceAddress) {
        this.fragment = fragment;
        this.startTime = startTime;
        deviceId = deviceAddress;
    }

    @Override
    public void onResponse(Call<DailyReport> call, Response<DailyReport> response1) {
        HomeFragment homeFragment = fragment;
        // Retrofit counts only status codes 200 to 299 as successful; any other status takes the
        // error branch below without reading a body.
        if (response1.isSuccessful()) {
            String s = new Gson().toJson(response1.body());
            Log.e("AI服务器返回=", s);

            DailyReport aiResult = response1.body();
            if (aiResult != null) {
                // The value from parseTime is divided by 1000 and cast to int, e.g.
                // 1,700,000,000,000 becomes 1,700,000,000.
                aiResult.lastRecordSeconds = (int) (AnalyticsHelper.parseTime(homeFragment.lastRecordTime) / 1000);
                aiResult.startSeconds = (int) (AnalyticsHelper.parseTime(startTime) / 1000);
                aiResult.userId = homeFragment.binding.mModel.uuid;
                aiResult.deviceId = deviceId;
                // Reset here, before the follow-up request is sent, not when it answers.
                HomeFragment.setUploadingState(homeFragment, false);

                AppUserViewModel userViewModel = (AppUserViewModel) homeFragment.viewModel;
                LiveData<ApiResponse> observable = userViewModel.repository.request(userViewModel, new AiUploadRequest(aiResult), null);
                // The fragment is the lifecycle owner, so the toast appears only while the
                // fragment is active; the emitted ApiResponse itself is not inspected.
                observable.observe(homeFragment,
                        aiUploadResponse -> {
                            Log.e("上传数据------", "阶段3");

                            AnalyticsHelper.showToast("数据上传成功！");
                        });
            } else {
                HomeFragment.setUploadingState(homeFragment, false);

                AnalyticsHelper.showToast("本次记录数据异常，请重新记录上传");
            }
        } else {
            /**
             * 数据上传AI服务器失败
             */
            HomeFragment.setUploadingState(homeFragment, false);

            AnalyticsHelper.showToast("数据上传AI服务器失败");
        }
    }

    /**
     * No HTTP response arrived; on this path the toast is shown before the state reset.
     */
    @Override
    public void onFailure(Call<DailyReport> call, Throwable t) {
        AnalyticsHelper.showToast("数据上传AI服务器出错");

        HomeFragment.setUploadingState(fragment, false);
    }
}
