/*
 * Builds VideoDetailsViewModelFactory instances, handing each one the Provider of
 * VideoDetailsViewModel rather than a resolved view model.
 */
package com.cydario.video.presentation.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailsViewModelFactory_Factory implements Factory<VideoDetailsViewModelFactory> {
  private final Provider<VideoDetailsViewModel> viewModelProvider;

  public VideoDetailsViewModelFactory_Factory(Provider<VideoDetailsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public VideoDetailsViewModelFactory get() {
    // The provider itself is passed, not viewModelProvider.get(), so no VideoDetailsViewModel is
    // constructed here; when and how often one is built depends on the factory that receives it.
    return newInstance(viewModelProvider);
  }

  public static VideoDetailsViewModelFactory_Factory create(
      Provider<VideoDetailsViewModel> viewModelProvider) {
    return new VideoDetailsViewModelFactory_Factory(viewModelProvider);
  }

  public static VideoDetailsViewModelFactory newInstance(
      Provider<VideoDetailsViewModel> viewModelProvider) {
    return new VideoDetailsViewModelFactory(viewModelProvider);
  }
}
