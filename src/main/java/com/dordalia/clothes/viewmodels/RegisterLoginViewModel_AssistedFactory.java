/*
 * Builds RegisterLoginViewModel instances for Hilt's view-model factory. Each create call takes
 * one value from the network-call provider and one from the resource-helper provider and passes
 * them to the constructor in that order. The SavedStateHandle is not used.
 */
package com.dordalia.clothes.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.ui.manager.ResourceHelper;
import app.network.support.NetworkCall;

public final class RegisterLoginViewModel_AssistedFactory implements ViewModelAssistedFactory<RegisterLoginViewModel> {
  @NonNull
  @Override
  public RegisterLoginViewModel create(SavedStateHandle handle) {
    return new RegisterLoginViewModel(apiProvider.get(), configProvider.get());
  }

  public final Provider<NetworkCall> apiProvider;

  public final Provider<ResourceHelper> configProvider;

  public RegisterLoginViewModel_AssistedFactory(Provider<NetworkCall> apiProvider,
      Provider<ResourceHelper> configProvider) {
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
  }
}
