/*
 * Carries the user uuid, the new password and the former one. request(api) hands them to
 * ApiService.updatePassword in that order, new before old, and returns the unexecuted Retrofit
 * call with a JSONObject body.
 */
package lib.core.app.request;

import org.json.JSONObject;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Changes the password of the user from the former one.
 */
public class UpdatePasswordRequest implements RequestFactory<JSONObject> {
    public final String uuid;
    public final String password;
    public final String formerPassword;

    public UpdatePasswordRequest(String uuid, String password, String formerPassword) {
        this.uuid = uuid;
        this.password = password;
        this.formerPassword = formerPassword;
    }

    @Override
    public Call<ApiResponse<JSONObject>> request(ApiService api) {
        return api.updatePassword(uuid, password, formerPassword);
    }
}
