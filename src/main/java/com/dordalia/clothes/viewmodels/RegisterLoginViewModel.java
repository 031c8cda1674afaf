/*
 * Wraps each account request as a single call: sending an SMS code, registration, login by code or
 * by password, password reset and password change. Every method builds a request object from its
 * arguments and hands it to the injected NetworkCall's fetchLiveData, together with this view
 * model and a null third argument. The method then returns that LiveData for the caller to
 * observe.
 */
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

public class RegisterLoginViewModel extends BaseViewModel {

  /**
   * Holds the injected NetworkCall that carries every request below.
   */
  public NetworkCall repository;

  @ViewModelInject
  public RegisterLoginViewModel(NetworkCall api, ResourceHelper resources) {
    this.repository = api;
    this.resources = resources;
  }

  /**
   * The reply body stays a raw JSONObject here, as it does for register, sendSmsCode and
   * updatePassword, while the two login calls return a UserEntity.
   */
  public MutableLiveData<ApiResponse<JSONObject>> resetPassword(
    String cellphone, String smsCode, String password) {
    return repository.fetchLiveData(this,
      new ResetPasswordRequest(cellphone, smsCode, password), null);
  }

  public MutableLiveData<ApiResponse<UserEntity>> requestLogin(
    String cellphone, String smsCode) {
    return repository.fetchLiveData(this, new CodeLoginRequest(cellphone, smsCode), null);
  }

  public MutableLiveData<ApiResponse<UserEntity>> loginWithPassword(String cellPhone, String password) {
    return repository.fetchLiveData(this, new PasswordLoginRequest(cellPhone, password), null);
  }

  public MutableLiveData<ApiResponse<JSONObject>> register(String cellPhone, String smsCode, String password) {
    return repository.fetchLiveData(this, new RegisterRequest(cellPhone, smsCode, password), null);
  }

  public MutableLiveData<ApiResponse<JSONObject>> sendSmsCode(String cellPhone) {
    return repository.fetchLiveData(this, new SendCodeRequest(cellPhone), null);
  }

  /**
   * Changes the password of the user with this uuid from the old one to the new one.
   */
  public MutableLiveData<ApiResponse<JSONObject>> updatePassword(String uuid, String password, String formerPassword) {
    return repository.fetchLiveData(this, new UpdatePasswordRequest(uuid, password, formerPassword), null);
  }

  @Override
  public void onCleared() {
    // Adds nothing to the base class's clearing.
    super.onCleared();
  }
}
