package com.dordalia.clothes;

import com.dordalia.clothes.base.AppApplication;
import com.dordalia.clothes.data.room.AppDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.data.DbExecutors;
import app.di.AppComponent;
import app.network.HeaderInterceptor;
import shared.model.UserEntity;
import standin.AiServer;
import standin.ApiServer;

/** Shared test helper: the stand-in API and AI servers, accounts and sessions. */
public final class TestServer {
    public static ApiServer api;
    public static AiServer ai;
    /**
     * Shared by every test in the JVM, so phone numbers never repeat within a run; the first one
     * ends in 101.
     */
    private static final AtomicInteger phones = new AtomicInteger(100);

    /** Starts the stand-ins once, points the app's settings at them and drops the previous test's database. */
    public static ApiServer start() throws IOException {
        // Started once per JVM on free ports and reused by every later test.
        if (api == null) {
            api = new ApiServer(0).start();
            ai = new AiServer(0).start();
        }
        // Set on every call because some tests overwrite api.base.url.
        System.setProperty("api.base.url", api.baseUrl());
        System.setProperty("ai.url", ai.url());
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
            AppDatabase.instance = null;
        }
        return api;
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        // "%08d" pads the count to eight digits: count 101 gives 13900000101.
        return "139" + String.format("%08d", phones.incrementAndGet());
    }

    /** POST of form fields to the stand-in API, e.g. post("login/accountPwd", "phone", p, "password", pw); returns {code,msg,data}. */
    public static JsonObject post(String path, String... params) throws IOException {
        StringBuilder form = new StringBuilder();
        // params alternate name and value; an odd count makes params[i + 1] throw. Only values are
        // URL-encoded.
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(api.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("token", HeaderInterceptor.token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException for HTTP error statuses, so only replies with a
        // success status are parsed.
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Creates an account on the server (send code, register). */
    public static void register(String phone, String password) throws IOException {
        // The code must be sent first so smsCode(phone) has a value for this phone.
        post("ali_pay/sendCode", "phone", phone);
        JsonObject reply = post("login/register", "phone", phone, "noteCode", api.smsCode(phone), "password", password);
        // Success is the code field in the body, not the HTTP status.
        if (reply.get("code").getAsInt() != 200) {
            throw new IllegalStateException(reply.toString());
        }
    }

    /** Registers a new user and signs the app in as LoginObserve does (token prefs, header, Room); returns the user. */
    public static UserEntity loginUser() throws Exception {
        String phone = newPhone();
        register(phone, "pass1234");
        JsonObject reply = post("login/accountPwd", "phone", phone, "password", "pass1234");
        UserEntity user = new Gson().fromJson(reply.get("data"), UserEntity.class);
        AppApplication app = AppApplication.instance;
        // commit writes synchronously, so screens opened next read the token.
        app.getTokenManager().store.appPrefs.edit().putString("pref_user_token", user.token).commit();
        HeaderInterceptor.token = user.token;
        AppComponent component = (AppComponent) app.generatedComponent();
        // get() waits until the user is stored, and a failure in replaceUser surfaces here.
        DbExecutors.executor.submit(() -> AppComponent.getRepository(component).replaceUser(user)).get();
        return user;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms sleep bound the wait at about 10 s. idleMainLooper() does not move
        // the clock, so delayed posts need until in RecordHistoryTest.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more pass runs work posted by the last background step before the final check.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in 10 s");
        }
    }
}
