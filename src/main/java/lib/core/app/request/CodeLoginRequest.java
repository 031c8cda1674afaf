/*
 * Carries the phone and SMS code of a code login. Each request(api) invocation asks ApiService for
 * a new Retrofit call typed to UserEntity, and the caller chooses when to enqueue or execute it.
 */
package lib.core.app.request;

import shared.model.UserEntity;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Logs in with the phone and its SMS code.
 */
public class CodeLoginRequest implements RequestFactory<UserEntity> {
    public final String cellphone;
    public final String smsCode;

    public CodeLoginRequest(String cellphone, String smsCode) {
        this.cellphone = cellphone;
        this.smsCode = smsCode;
    }

    @Override
    public Call<ApiResponse<UserEntity>> request(ApiService api) {
        return api.requestLoginCode(cellphone, smsCode);
    }
}
