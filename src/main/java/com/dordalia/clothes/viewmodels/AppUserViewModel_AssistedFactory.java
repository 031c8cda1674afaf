/*
 * Builds AppUserViewModel instances for Hilt's view-model factory. The three providers given to
 * the constructor are kept, and each create call takes one value from each provider and passes
 * them to the view model in API, repository, resource-helper order.
 */
package com.dordalia.clothes.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.data.UserRepository;
import app.ui.manager.ResourceHelper;
import app.network.support.NetworkCall;

public final class AppUserViewModel_AssistedFactory implements ViewModelAssistedFactory<AppUserViewModel> {
  @NonNull
  @Override
  public AppUserViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not used, so the view model receives only the three provided values.
    return new AppUserViewModel(apiProvider.get(), managerProvider.get(), configProvider.get());
  }

  public final Provider<NetworkCall> apiProvider;

  public final Provider<UserRepository> managerProvider;

  public final Provider<ResourceHelper> configProvider;

  public AppUserViewModel_AssistedFactory(Provider<NetworkCall> apiProvider,
      Provider<UserRepository> managerProvider, Provider<ResourceHelper> configProvider) {
    this.apiProvider = apiProvider;
    this.managerProvider = managerProvider;
    this.configProvider = configProvider;
  }
}
