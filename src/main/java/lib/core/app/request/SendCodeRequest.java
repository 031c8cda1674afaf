package lib.core.app.request;

import org.json.JSONObject;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Asks the server to send an SMS code to the phone.
 */
public class SendCodeRequest implements RequestFactory<JSONObject> {
    public final String cellPhone;

    public SendCodeRequest(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    @Override
    public Call<ApiResponse<JSONObject>> request(ApiService api) {
        // This only builds the call. The phone is sent unchecked; isMobile is the matching check.
        return api.sendCode(cellPhone);
    }
}
