package com.dordalia.clothes.viewmodels;

import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.MutableLiveData;

import com.dordalia.clothes.base.BaseViewModel;

import app.di.ApiResponse;
import app.ui.manager.ResourceHelper;
import app.network.support.NetworkCall;
import lib.core.app.request.RegisterRequest;
import lib.core.app.request.CodeLoginRequest;
import lib.core.app.request.SendCodeRequest;
import lib.core.app.request.ResetPasswordRequest;
import lib.core.app.request.UpdatePasswordRequest;
import lib.core.app.request.PasswordLoginRequest;
import shared.model.UserEntity;

import org.json.JSONObject;

/**
 * Issues account requests, each returning LiveData that fetchLiveData fills with the server
 * response.
 */
public class RegisterLoginViewModel extends BaseViewModel {

  public NetworkCall repository;

  @ViewModelInject
  public RegisterLoginViewModel(NetworkCall api, ResourceHelper stateHolder) {
    this.repository = api;
    this.stateHolder = stateHolder;
  }

  public MutableLiveData<ApiResponse<JSONObject>> requestRegister(
    String cellphone, String smsCode, String password) {
    return repository.fetchLiveData(this,
      new ResetPasswordRequest(cellphone, smsCode, password), null);
  }

  public MutableLiveData<ApiResponse<UserEntity>> requestLogin(
    String cellphone, String smsCode) {
    // Login sends the cellphone with an SMS code rather than a password.
    return repository.fetchLiveData(this, new CodeLoginRequest(cellphone, smsCode), null);
  }

  public MutableLiveData<ApiResponse<UserEntity>> requestSmsCode(String cellPhone, String type) {
    return repository.fetchLiveData(this, new PasswordLoginRequest(cellPhone, type), null);
  }

  public MutableLiveData<ApiResponse<JSONObject>> requestBindPhone(String cellPhone, String smsCode, String userId) {
    return repository.fetchLiveData(this, new RegisterRequest(cellPhone, smsCode, userId), null);
  }

  public MutableLiveData<ApiResponse<JSONObject>> requestLogout(String userId) {
    return repository.fetchLiveData(this, new SendCodeRequest(userId), null);
  }

  /**
   * Argument order here is phone, password, code, unlike requestRegister, which takes phone, code,
   * password.
   */
  public MutableLiveData<ApiResponse<JSONObject>> requestResetPassword(String cellPhone, String password, String smsCode) {
    return repository.fetchLiveData(this, new UpdatePasswordRequest(cellPhone, password, smsCode), null);
  }

  @Override
  public void onCleared() {
    super.onCleared();
  }
}
