/*
 * Builds VideoSearchViewModelFactory instances, handing each the Provider of VideoSearchViewModel
 * itself rather than a resolved view model.
 */
package com.cydario.video.presentation.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoSearchViewModelFactory_Factory implements Factory<VideoSearchViewModelFactory> {
  private final Provider<VideoSearchViewModel> viewModelProvider;

  public VideoSearchViewModelFactory_Factory(Provider<VideoSearchViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public VideoSearchViewModelFactory get() {
    // No get() is called on viewModelProvider here, so creating a factory never constructs a
    // VideoSearchViewModel or its reducer.
    return newInstance(viewModelProvider);
  }

  public static VideoSearchViewModelFactory_Factory create(
      Provider<VideoSearchViewModel> viewModelProvider) {
    return new VideoSearchViewModelFactory_Factory(viewModelProvider);
  }

  public static VideoSearchViewModelFactory newInstance(
      Provider<VideoSearchViewModel> viewModelProvider) {
    return new VideoSearchViewModelFactory(viewModelProvider);
  }
}
