package app.request;

import org.json.JSONObject;

import app.core.bean.entity.DailyReport;
import app.di.ApiResponse;
import app.network.ApiService;
import retrofit2.Call;

/**
 * Stores the AI analysis of a record as a report.
 */
public class AiUploadRequest implements RequestFactory<JSONObject> {
    public final DailyReport report;

    public AiUploadRequest(DailyReport report) {
        this.report = report;
    }

    @Override
    public Call<ApiResponse<JSONObject>> request(ApiService api) {
        // Sends the report as given; each call is new and runs only when executed.
        return api.addReport(report);
    }
}
