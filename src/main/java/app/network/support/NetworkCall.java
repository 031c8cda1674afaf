/*
 * Starts API requests for view models after checking connectivity. When online, the request built
 * by requestFactory is enqueued with an ApiCallback subclass; that subclass keeps the start, stop
 * and error events and posts only successful envelopes into the returned LiveData. When offline,
 * nothing is sent and the view model gets NO_INTERNET_CONNECTION instead.
 */
package app.network.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.MutableLiveData;

import com.dordalia.clothes.R;
import com.dordalia.clothes.base.BaseViewModel;

import app.api.event.ApiEvent;
import app.di.ApiCallback;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import app.util2.ContextHolder;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Wraps a Retrofit call with a connectivity check and delivers successful bodies through LiveData;
 * contextHolder must be set before fetchLiveData is called.
 */
public class NetworkCall {
    public ContextHolder contextHolder;
    public ApiService api;

    public NetworkCall(ApiService api) {
        this.api = api;
    }

    public <T> MutableLiveData<ApiResponse<T>> fetchLiveData(
            final BaseViewModel viewModel,
            RequestFactory<T> requestFactory,
            Call<ApiResponse<T>> call) {

        final MutableLiveData liveData = new MutableLiveData();
        Context context = contextHolder.context;
        NetworkInfo activeNetworkInfo;
        // A null context counts as offline; otherwise the active network must exist and be both
        // available and connected.
        boolean isAvailable = context != null
                && (activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo()) != null
                && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
        if (isAvailable) {
            // The call passed in is not used; the request comes from requestFactory applied to
            // api.
            requestFactory.request(api).enqueue(new ApiCallback<T>(viewModel) {
                @Override
                public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                    // super runs first, so the stop and error events are sent even when nothing is
                    // posted.
                    super.onResponse(call, response);
                    if (call.isCanceled())
                        return;
                    // Posts only for an HTTP 2xx reply whose envelope code is 200; otherwise the
                    // LiveData keeps no value.
                    if (!response.isSuccessful() || !response.body().isSuccess())
                        return;
                    liveData.postValue(response.body());
                }
            });
            return liveData;
        } else {
            // No ApiCallback is built on this path, so no start or stop event comes with this
            // notice, and the returned LiveData gets no value.
            viewModel.notifyObservers(ApiEvent.NO_INTERNET_CONNECTION,
                    viewModel.resources.context.getString(R.string.NO_INTERNET_CONNECTIVITY));
            return liveData;
        }
    }

    /** fetchLiveData for callers that take the result untyped. */
    public MutableLiveData<ApiResponse> request(BaseViewModel viewModel, RequestFactory requestFactory, Call call) {
        return fetchLiveData(viewModel, requestFactory, call);
    }
}
