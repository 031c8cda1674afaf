/*
 * Declares the HTTP endpoints as a Retrofit interface, where each method maps to one request.
 * @Query values go in the URL, @Field values are form-encoded into the body, and @Body or @Part
 * values are written as the body. Every method returns an unexecuted Call, so nothing is sent
 * until the caller runs execute() or enqueue(). Relative paths resolve against the Retrofit base
 * URL, and most replies are wrapped in ApiResponse.
 */
package app.network;

import app.di.ApiResponse;
import app.model.PhotoSet;

import app.core.bean.entity.ContactItem;
import app.core.bean.entity.DailyReport;
import app.core.bean.entity.EcgPage;
import app.core.bean.entity.EcgRecordItem;
import shared.model.UserEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Although this is a POST, the uuid goes in the URL query string and the request body is
     * empty.
     */
    @POST("users/findByUuid")
    Call<ApiResponse<UserEntity>> findUserByUuid(@Query("uuid") String uuid);

    @FormUrlEncoded
    @POST("users/udpUsersByUuid")
    Call<ApiResponse<UserEntity>> updateUser(@Field("uuid") String uuid, @Field("photo") String photo, @Field("username") String username, @Field("sex") String sex, @Field("birthdate") String birthdate);


    @POST("users/upload")
    @Multipart
    Call<ApiResponse<PhotoSet>> uploadFile(@Part MultipartBody.Part part, @Part("state") RequestBody body);

    /**
     * Phone, code and password go as form fields in the request body, so the password stays out
     * of the request URL.
     */
    @FormUrlEncoded
    @POST("login/register")
    Call<ApiResponse<JSONObject>> register(@Field("phone") String phone, @Field("noteCode") String noteCode, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/forgetPassword")
    Call<ApiResponse<JSONObject>> resetPassword(@Field("phone") String phone, @Field("noteCode") String noteCode, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/accountPwd")
    Call<ApiResponse<UserEntity>> loginWithPassword(@Field("phone") String phone, @Field("password") String password);

    /**
     * All seven values, card number and photo references included, travel as URL query parameters
     * rather than in the body.
     */
    @POST("authentication/addApp_auth")
    Call<ApiResponse<JSONObject>> addAuth(@Query("name") String name, @Query("sex") String sex, @Query("cardId") String cardId, @Query("uuid") String uuid, @Query("frontPhoto") String frontPhoto, @Query("reversePhoto") String reversePhoto, @Query("handPhoto") String handPhoto);

    @POST("authentication/updApp_authByUuid")
    Call<ApiResponse<JSONObject>> updateAuthByUuid(@Query("name") String name, @Query("sex") String sex, @Query("cardId") String cardId, @Query("uuid") String uuid, @Query("frontPhoto") String frontPhoto, @Query("reversePhoto") String reversePhoto, @Query("handPhoto") String handPhoto);

    /**
     * Sends phone and code together and expects a UserEntity back, the same result type as
     * loginWithPassword.
     */
    @POST("login/accountCode")
    Call<ApiResponse<UserEntity>> requestLoginCode(@Query("phone") String phone, @Query("noteCode") String code);

    @POST("ali_pay/sendCode")
    Call<ApiResponse<JSONObject>> sendCode(@Query("phone") String phone);

    @POST("users/addAppContact")
    Call<ApiResponse<JSONObject>> addContact(@Query("uuid") String uuid, @Query("contactName") String contactName, @Query("contactPhone") String contactPhone);

    @POST("users/getAppContactByUuid")
    Call<ApiResponse<List<ContactItem>>> getContacts(@Query("uuid") String uuid);

    /**
     * Contacts are addressed by contactId here and in deleteContact, whereas adding and listing
     * use the user's uuid.
     */
    @POST("users/updAppContactById")
    Call<ApiResponse<JSONObject>> updateContact(@Query("contactId") String contactId, @Query("contactName") String contactName, @Query("contactPhone") String contactPhone);

    @POST("users/delAppContactById")
    Call<ApiResponse<JSONObject>> deleteContact(@Query("contactId") String contactId);

    @FormUrlEncoded
    @POST("users/updPwdByUuid")
    Call<ApiResponse<JSONObject>> updatePassword(@Field("uuid") String uuid, @Field("password") String password, @Field("formerPassword") String formerPassword);

    /**
     * The Retrofit converter turns the DailyReport object into the request body instead of sending
     * it as separate fields.
     */
    @POST("report/addReport")
    Call<ApiResponse<JSONObject>> addReport(@Body DailyReport report);

    @POST("ecg/addShortData")
    @FormUrlEncoded
    Call<ApiResponse<String>> addShortEcgData(@Field("uuid") String uuid, @Field("ecg_data") String ecgData, @Field("beginTime") String beginTime, @Field("endTime") String endTime, @Field("tag") String tag);

    /**
     * pageNo and number are passed as strings, so callers convert numbers themselves; the long and
     * short variants differ only in path.
     */
    @POST("ecg/getLongDataByUuid")
    Call<ApiResponse<EcgPage>> getLongEcgData(@Query("uuid") String uuid, @Query("state") String state, @Query("time") String time, @Query("pageNo") String pageNo, @Query("number") String number);

    @POST("ecg/getShortDataByUuid")
    Call<ApiResponse<EcgPage>> getShortEcgData(@Query("uuid") String uuid, @Query("state") String state, @Query("time") String time, @Query("pageNo") String pageNo, @Query("number") String number);

    @POST("ecg/selShortDataById")
    Call<ApiResponse<EcgRecordItem>> getShortEcgById(@Query("s_id") String id);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);


    /**
     * An absolute URL in the annotation overrides the base URL for this call only; the RequestBody
     * is sent as given, and the reply converts straight into DailyReport without the ApiResponse
     * wrapper.
     */
    @POST("https://reports.example/dailyreport/")
    Call<DailyReport> uploadDailyReport(@Body RequestBody body);

}
