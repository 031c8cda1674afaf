package lib.core.app.request;

import org.json.JSONObject;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Changes the password of the user (cellPhone = uuid) from the old one (smsCode).
 */
public class ResetPasswordRequest implements RequestFactory<JSONObject> {
    public final String cellPhone;
    public final String password;
    public final String smsCode;

    public ResetPasswordRequest(String cellPhone, String password, String smsCode) {
        this.cellPhone = cellPhone;
        this.password = password;
        this.smsCode = smsCode;
    }

    @Override
    public Call<ApiResponse<JSONObject>> request(ApiService api) {
        return api.updatePassword(cellPhone, password, smsCode);
    }
}
