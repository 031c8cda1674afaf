/*
 * Wraps the fetch of one short ECG record by its id as a RequestFactory; request only builds the
 * Retrofit call, and the caller decides when and how to run it.
 */
package app.core.base.request;

import app.core.bean.entity.EcgRecordItem;
import app.di.ApiResponse;
import app.network.ApiService;
import app.request.RequestFactory;
import retrofit2.Call;

/**
 * Loads one short ECG record with its data.
 */
public class EcgIdRequest implements RequestFactory<EcgRecordItem> {
    public final String sId;

    public EcgIdRequest(String sId) {
        this.sId = sId;
    }

    @Override
    public Call<ApiResponse<EcgRecordItem>> request(ApiService api) {
        return api.getShortEcgById(sId);
    }
}
