package d.a.a.b.g;

import java.util.UUID;

/**
 * The static helpers that the code calls through one class: library statics (Hilt, Dagger) and the app's own.
 */
public final class h_2 {

    private h_2() {
    }

    public static UUID d0(int shortUuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    /**
     * Builds the ApiService. Settings: system property "api.base.url" (default http://127.0.0.1:8080/) and
     * "ai.url", where the AI report URL declared in ApiService is sent (default http://127.0.0.1:8081/dailyreport/).
     */
    public static Object C0(app.model.misc.RepositoryModule module) {
        String baseUrl = System.getProperty("api.base.url", "http://127.0.0.1:8080/");
        String aiUrl = System.getProperty("ai.url", "http://127.0.0.1:8081/dailyreport/");
        String aiDeclared;
        try {
            aiDeclared = app.network.ApiService.class.getMethod("uploadDailyReport", okhttp3.RequestBody.class)
                    .getAnnotation(retrofit2.http.POST.class).value();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    okhttp3.Request request = chain.request();
                    String url = request.url().toString();
                    return chain.proceed(url.startsWith(aiDeclared)
                            ? request.newBuilder().url(aiUrl + url.substring(aiDeclared.length())).build() : request);
                })
                .addInterceptor(app.network.HeaderInterceptor::addDefaultHeaders)
                .addInterceptor(app.network.HeaderInterceptor::addTokenHeader)
                .build();
        android.os.Handler mainThread = new android.os.Handler(android.os.Looper.getMainLooper());
        return new retrofit2.Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build().create(app.network.ApiService.class);
    }
}
