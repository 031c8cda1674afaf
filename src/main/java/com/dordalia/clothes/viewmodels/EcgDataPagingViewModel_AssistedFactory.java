/*
 * Builds EcgDataPagingViewModel instances for Hilt's view-model factory. Each create call takes
 * one value from each stored provider and passes the network call, repository and resource helper
 * to the constructor in that order.
 */
package com.dordalia.clothes.viewmodels;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import app.data.UserRepository;
import app.ui.manager.ResourceHelper;
import app.network.support.NetworkCall;

public final class EcgDataPagingViewModel_AssistedFactory implements ViewModelAssistedFactory<EcgDataPagingViewModel> {
  @NonNull
  @Override
  public EcgDataPagingViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored and the constructor takes none of the paging settings, so
    // shortData, queryDate and userId keep their defaults until they are set on the instance.
    return new EcgDataPagingViewModel(apiProvider.get(), managerProvider.get(), configProvider.get());
  }

  public final Provider<NetworkCall> apiProvider;

  public final Provider<UserRepository> managerProvider;

  public final Provider<ResourceHelper> configProvider;

  public EcgDataPagingViewModel_AssistedFactory(Provider<NetworkCall> apiProvider,
      Provider<UserRepository> managerProvider, Provider<ResourceHelper> configProvider) {
    this.apiProvider = apiProvider;
    this.managerProvider = managerProvider;
    this.configProvider = configProvider;
  }
}
