/*
 * Builds VideoSearchViewModel instances whose only dependency is a VideoSearchStateReducer: get()
 * resolves one from the provider and newInstance passes it to the constructor.
 */
package com.cydario.video.presentation.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoSearchViewModel_Factory implements Factory<VideoSearchViewModel> {
  private final Provider<VideoSearchStateReducer> reducerProvider;

  public VideoSearchViewModel_Factory(Provider<VideoSearchStateReducer> reducerProvider) {
    this.reducerProvider = reducerProvider;
  }

  @Override
  public VideoSearchViewModel get() {
    // A new view model is constructed on every call; the reducer is whatever reducerProvider
    // returns at that moment.
    return newInstance(reducerProvider.get());
  }

  public static VideoSearchViewModel_Factory create(Provider<VideoSearchStateReducer> reducerProvider) {
    return new VideoSearchViewModel_Factory(reducerProvider);
  }

  public static VideoSearchViewModel newInstance(VideoSearchStateReducer reducer) {
    return new VideoSearchViewModel(reducer);
  }
}
