package lib.core.app.request;

import org.json.JSONObject;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Asks the server to send an SMS code to the phone (userId).
 */
public class LogoutRequest implements RequestFactory<JSONObject> {
    public final String userId;

    public LogoutRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public Call<ApiResponse<JSONObject>> request(ApiService api) {
        return api.sendCode(userId);
    }
}
