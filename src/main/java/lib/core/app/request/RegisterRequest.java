/*
 * Carries the phone, SMS code and password for registration. request(api) passes them to
 * ApiService.register in that order and returns the unexecuted Retrofit call, whose body is read
 * as a JSONObject.
 */
package lib.core.app.request;

import org.json.JSONObject;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Registers the phone with its SMS code and the password.
 */
public class RegisterRequest implements RequestFactory<JSONObject> {
    public final String cellPhone;
    public final String smsCode;
    public final String password;

    public RegisterRequest(String cellPhone, String smsCode, String password) {
        this.cellPhone = cellPhone;
        this.smsCode = smsCode;
        this.password = password;
    }

    @Override
    public Call<ApiResponse<JSONObject>> request(ApiService api) {
        return api.register(cellPhone, smsCode, password);
    }
}
