/*
 * Builds VideoSearchBottomSheetViewModel instances from a VideoSearchBottomSheetStateReducer and a
 * CachingVideoService: get() resolves both providers and newInstance passes them, reducer first,
 * to the view model's constructor.
 */
package com.cydario.video.presentation.search;

import com.cydario.video.model.CachingVideoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoSearchBottomSheetViewModel_Factory implements Factory<VideoSearchBottomSheetViewModel> {
  private final Provider<VideoSearchBottomSheetStateReducer> reducerProvider;

  /**
   * Named serviceProvider but typed CachingVideoService; the view model receives its value as the
   * second constructor argument.
   */
  private final Provider<CachingVideoService> serviceProvider;

  public VideoSearchBottomSheetViewModel_Factory(
      Provider<VideoSearchBottomSheetStateReducer> reducerProvider,
      Provider<CachingVideoService> serviceProvider) {
    this.reducerProvider = reducerProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VideoSearchBottomSheetViewModel get() {
    // Each call constructs a new view model; the reducer and service it gets are whatever the
    // providers return at that moment.
    return newInstance(reducerProvider.get(), serviceProvider.get());
  }

  public static VideoSearchBottomSheetViewModel_Factory create(
      Provider<VideoSearchBottomSheetStateReducer> reducerProvider,
      Provider<CachingVideoService> serviceProvider) {
    return new VideoSearchBottomSheetViewModel_Factory(reducerProvider, serviceProvider);
  }

  public static VideoSearchBottomSheetViewModel newInstance(
      VideoSearchBottomSheetStateReducer reducer, CachingVideoService service) {
    return new VideoSearchBottomSheetViewModel(reducer, service);
  }
}
