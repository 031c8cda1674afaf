/*
 * Retrofit callback that turns each API outcome into ApiEvent notifications on the owning view
 * model, whose observers show progress and error text. Building an instance already announces
 * ON_API_CALL_START, so it should be created just as its call is enqueued. A transport failure
 * sends a failure message and then ON_API_CALL_STOP. A response sends ON_API_CALL_STOP first and
 * then one error event, but only for a missing body or a non-200 envelope code. Subclasses can
 * override onResponse and call super to keep these events.
 */
package app.di;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.dordalia.clothes.R;
import com.dordalia.clothes.base.BaseViewModel;

import app.api.event.ApiEvent;
import app.util2.DataHolder;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback<T> implements Callback<ApiResponse<T>> {
    /**
     * Receives every notification; its resources supply the localized error strings.
     */
    public final BaseViewModel viewModel;

    public ApiCallback(final BaseViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.notifyObservers(ApiEvent.ON_API_CALL_START, null);
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {

        ApiEvent key = ApiEvent.ON_API_CALL_STOP;
        ApiEvent key2 = ApiEvent.ON_API_REQUEST_FAILURE;

        // A throwable without a message cannot be matched below, so it is reported as an
        // unreachable server and the method returns early, sending the same text with the stop
        // event.
        if (t.getMessage() == null) {
            String errMsg = this.viewModel.resources.getStringSafe(R.string.STR_SERVER_NOT_REACHABLE_ERROR);
            this.viewModel.notifyObservers(key2, errMsg);
            String errMsg2 = this.viewModel.resources.getStringSafe(R.string.STR_SERVER_NOT_REACHABLE_ERROR);
            this.viewModel.notifyObservers(key, errMsg2);
            return;
        } else {
            // A JSON parse failure also arrives here; it is shown as an unreachable server rather
            // than with the parser text.
            if (t.getMessage().contains("malformed JSON")){
                String errMsg = this.viewModel.resources.getStringSafe(R.string.STR_SERVER_NOT_REACHABLE_ERROR);
                this.viewModel.notifyObservers(key2, errMsg);
            } else {
                DataHolder dataHolder;
                // Maps the exception type to user text: socket errors and unmatched types keep
                // their own message, timeouts get the time-out string, and host, SSL and cancelled
                // HTTP/2 stream errors get the unreachable string.
                if (t instanceof SocketException) {
                    dataHolder = new DataHolder(key2, t.getMessage());
                } else if (t instanceof SocketTimeoutException) {
                    dataHolder = new DataHolder(key2,
                        this.viewModel.resources.getStringSafe(R.string.STR_SERVER_TIME_OUT_ERROR));
                } else if (t instanceof ConnectTimeoutException) {
                    dataHolder = new DataHolder(key2,
                        this.viewModel.resources.getStringSafe(R.string.STR_SERVER_TIME_OUT_ERROR));
                } else if (t instanceof UnknownHostException) {
                    dataHolder = new DataHolder(key2,
                        this.viewModel.resources.getStringSafe(R.string.STR_SERVER_NOT_REACHABLE_ERROR));
                } else if (t instanceof NetworkErrorException) {
                    dataHolder = new DataHolder(key2,
                        this.viewModel.resources.getStringSafe(R.string.STR_SERVER_TIME_OUT_ERROR));
                } else if (t instanceof SSLException) {
                    dataHolder = new DataHolder(key2,
                        this.viewModel.resources.getStringSafe(R.string.STR_SERVER_NOT_REACHABLE_ERROR));
                } else if ((t instanceof StreamResetException)
                    && ((StreamResetException)t).errorCode == ErrorCode.CANCEL) {
                    dataHolder = new DataHolder(key2,
                        this.viewModel.resources.getStringSafe(R.string.STR_SERVER_NOT_REACHABLE_ERROR));
                } else {
                    dataHolder = new DataHolder(key2, t.getMessage());
                }
                this.viewModel.notifyObservers(dataHolder.key, dataHolder.data);
            }
            String errMsg2 = this.viewModel.resources.getStringSafe(R.string.STR_SERVER_NOT_REACHABLE_ERROR);
            this.viewModel.notifyObservers(key, errMsg2);
        }

    }

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        String errMsg;
        ApiEvent invalid;
        ApiEvent key = ApiEvent.ON_API_CALL_STOP;
        // The stop event goes out before the body is inspected, so progress ends even when an
        // error follows.
        this.viewModel.notifyObservers(key, null);
        ApiEvent key2 = ApiEvent.ON_API_REQUEST_FAILURE;
        if (response.body() != null) {
            Log.e("http=", "code=" + response.body().code);
            if (!response.body().isSuccess()) {
                // Example: a body with code 403 yields ON_INVALID_AUTH_KEY with the fixed auth
                // text, while code 500 with msg "busy" yields ON_API_REQUEST_CODE_ERR with "busy"
                // substituted into the format string.
                if (response.body().code != 403) {
                    // a message that cannot be formatted is reported as empty
                    try {
                        errMsg = this.viewModel.resources.context.getString(R.string.NET_ON_CODE_ERR_FORMAT_1, response.body().message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errMsg = "";
                    }
                    invalid = ApiEvent.ON_API_REQUEST_CODE_ERR;
                } else {
                    invalid = ApiEvent.ON_INVALID_AUTH_KEY;
                    errMsg = this.viewModel.resources.getStringSafe(R.string.NET_ON_INVALID_AUTH);
                }
                this.viewModel.notifyObservers(invalid, errMsg);
                return;
            }
            // Code 200 sends nothing beyond the stop event.
            return;
        }
        // A null body, which Retrofit gives for non-2xx HTTP replies or an empty response, is
        // reported as an unreachable server.
        errMsg = this.viewModel.resources.getStringSafe(R.string.STR_SERVER_NOT_REACHABLE_ERROR);
        this.viewModel.notifyObservers(key2, errMsg);
    }
}
