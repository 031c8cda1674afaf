/*
 * Carries the phone and password of a password login. Each request(api) invocation asks ApiService
 * for a new Retrofit call, and the caller runs it and reads UserEntity from the ApiResponse.
 */
package lib.core.app.request;

import shared.model.UserEntity;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Logs in with the phone and the password.
 */
public class PasswordLoginRequest implements RequestFactory<UserEntity> {
    public final String cellPhone;
    public final String password;

    public PasswordLoginRequest(String cellPhone, String password) {
        this.cellPhone = cellPhone;
        this.password = password;
    }

    @Override
    public Call<ApiResponse<UserEntity>> request(ApiService api) {
        return api.loginWithPassword(cellPhone, password);
    }
}
