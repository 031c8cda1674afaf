/*
 * Handles a login response. It reads the token from the response's user data and stores it in
 * PrefsHelper and in the app's preference store. It then sets it on HeaderInterceptor for later
 * requests, saves the user on DbExecutors.executor, passes the response message to
 * AnalyticsHelper, and notifies the listener. The raw emitted value is cast to
 * ApiResponse<UserEntity>, so any other type fails with a ClassCastException.
 */
package com.dordalia.clothes.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.dordalia.clothes.base.AppApplication;

import common.util.AnalyticsHelper;

import app.network.HeaderInterceptor;
import app.di.ApiResponse;
import app.data.DbExecutors;
import app.data.UserRepository;
import app.util2.PrefsHelper;
import shared.model.UserEntity;

import java.util.Objects;

public class LoginObserve implements Observer {

    public UserRepository userInfoWriter;
    public LoginListener loginListener;

    @Override
    public void onChanged(Object apiResponse) {
        ApiResponse<UserEntity> response = (ApiResponse<UserEntity>) apiResponse;
        // A response without data throws NullPointerException here, before anything is stored.
        String token = Objects.requireNonNull(response.data).token;
        Log.e("TOKEN:", "token received");
        PrefsHelper.putString(" TOKEN", token);
        SharedPreferences preferences = AppApplication.instance.tokenManager.store.appPrefs;
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("pref_user_token", token);
            // commit writes synchronously. Any exception is logged, and the later steps still run.
            editor.commit();
        } catch (Exception e) {
            Log.e("f.h.a.f.b.a", "" + e.getMessage());
        }
        HeaderInterceptor.token = token;
        // the user is stored off the calling thread
        UserRepository writer = userInfoWriter;
        UserEntity user = response.data;
        // The lambda captures locals, so the write uses the repository and user held at this
        // point.
        DbExecutors.executor.execute(() -> writer.replaceUser(user));
        AnalyticsHelper.handleMessage(response.message);
        // The listener is optional, and a null listener simply skips notification.
        if (loginListener != null)
            loginListener.onLoginSuccess();

    }

    public LoginObserve(Context context, UserRepository repository, LoginListener loginListener) {
        userInfoWriter = repository;
        this.loginListener = loginListener;
    }

    public interface LoginListener {
        void onLoginSuccess();
    }
}
