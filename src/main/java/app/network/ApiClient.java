/*
 * Builds the Retrofit ApiService on an OkHttp client whose interceptors run in order: the AI
 * address rewrite, the default headers, then the token header. Both addresses are read from system
 * properties on each create call. Responses are parsed with Gson, and callbacks are posted to the
 * main thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import app.model.misc.RepositoryModule;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;

/**
 * Builds the ApiService. Settings: system property "api.base.url" (default http://127.0.0.1:8080/) and
 * "ai.url", where the AI report URL declared in ApiService is sent (default http://127.0.0.1:8081/dailyreport/).
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static ApiService create(RepositoryModule module) {
        String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8080/");
        String aiUrl = System.getProperty("ai.url", "http://127.0.0.1:8081/dailyreport/");
        String aiDeclared;
        try {
            // The rewrite prefix is read from the POST annotation of uploadDailyReport, so it
            // follows ApiService; a missing method fails the build of the client.
            aiDeclared = ApiService.class.getMethod("uploadDailyReport", RequestBody.class)
                    .getAnnotation(POST.class).value();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String url = request.url().toString();
                    // A URL that begins with the declared value has that prefix replaced by aiUrl
                    // and keeps the rest; e.g. the declared value followed by "1" is sent to aiUrl
                    // followed by "1". Other requests pass through unchanged.
                    return chain.proceed(url.startsWith(aiDeclared)
                            ? request.newBuilder().url(aiUrl + url.substring(aiDeclared.length())).build() : request);
                })
                .addInterceptor(HeaderInterceptor::addDefaultHeaders)
                .addInterceptor(HeaderInterceptor::addTokenHeader)
                .build();
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build().create(ApiService.class);
    }
}
