/*
 * Creates BrowseVideosViewModelFactory instances for Dagger, handing each one the view model
 * provider itself instead of a resolved view model.
 */
package com.cydario.video.presentation.browse;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowseVideosViewModelFactory_Factory implements Factory<BrowseVideosViewModelFactory> {
  private final Provider<BrowseVideosViewModel> viewModelProvider;

  public BrowseVideosViewModelFactory_Factory(Provider<BrowseVideosViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public BrowseVideosViewModelFactory get() {
    // The provider is passed through unresolved, so building the factory builds no view model; the
    // view model is created only when the factory calls get on it.
    return newInstance(viewModelProvider);
  }

  public static BrowseVideosViewModelFactory_Factory create(
      Provider<BrowseVideosViewModel> viewModelProvider) {
    return new BrowseVideosViewModelFactory_Factory(viewModelProvider);
  }

  public static BrowseVideosViewModelFactory newInstance(
      Provider<BrowseVideosViewModel> viewModelProvider) {
    return new BrowseVideosViewModelFactory(viewModelProvider);
  }
}
