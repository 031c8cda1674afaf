package lib.core.app.request;

import shared.model.UserEntity;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Logs in with the phone and the password (type).
 */
public class SmsCodeRequest implements RequestFactory<UserEntity> {
    public final String cellPhone;
    public final String type;

    public SmsCodeRequest(String cellPhone, String type) {
        this.cellPhone = cellPhone;
        this.type = type;
    }

    @Override
    public Call<ApiResponse<UserEntity>> request(ApiService api) {
        return api.loginWithPassword(cellPhone, type);
    }
}
