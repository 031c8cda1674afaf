/*
 * Carries the phone, its SMS code and the new password. request(api) passes them in that order to
 * ApiService.resetPassword and returns the Retrofit call without running it; the reply body is a
 * JSONObject.
 */
package lib.core.app.request;

import org.json.JSONObject;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Sets a new password with the SMS code of the phone (forgot password).
 */
public class ResetPasswordRequest implements RequestFactory<JSONObject> {
    public final String cellphone;
    public final String smsCode;
    public final String password;

    public ResetPasswordRequest(String cellphone, String smsCode, String password) {
        this.cellphone = cellphone;
        this.smsCode = smsCode;
        this.password = password;
    }

    @Override
    public Call<ApiResponse<JSONObject>> request(ApiService api) {
        return api.resetPassword(cellphone, smsCode, password);
    }
}
