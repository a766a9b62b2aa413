/*
 * Builds VideoSearchBottomSheetViewModelFactory instances, giving each the Provider of
 * VideoSearchBottomSheetViewModel unresolved, so building the factory constructs no view model.
 */
package com.cydario.video.presentation.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoSearchBottomSheetViewModelFactory_Factory implements Factory<VideoSearchBottomSheetViewModelFactory> {
  private final Provider<VideoSearchBottomSheetViewModel> viewModelProvider;

  public VideoSearchBottomSheetViewModelFactory_Factory(
      Provider<VideoSearchBottomSheetViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public VideoSearchBottomSheetViewModelFactory get() {
    // Each call yields a new factory object, but every one of them receives the same
    // viewModelProvider instance held by this class.
    return newInstance(viewModelProvider);
  }

  public static VideoSearchBottomSheetViewModelFactory_Factory create(
      Provider<VideoSearchBottomSheetViewModel> viewModelProvider) {
    return new VideoSearchBottomSheetViewModelFactory_Factory(viewModelProvider);
  }

  public static VideoSearchBottomSheetViewModelFactory newInstance(
      Provider<VideoSearchBottomSheetViewModel> viewModelProvider) {
    return new VideoSearchBottomSheetViewModelFactory(viewModelProvider);
  }
}
