/*
 * Builds VideoDetailsStateReducer instances: get() resolves a VideoDisplayItemsMapper from its
 * provider and passes it to newInstance, which calls the reducer's constructor.
 */
package com.cydario.video.presentation.details;

import com.cydario.video.presentation.VideoDisplayItemsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailsStateReducer_Factory implements Factory<VideoDetailsStateReducer> {
  private final Provider<VideoDisplayItemsMapper> mapperProvider;

  public VideoDetailsStateReducer_Factory(Provider<VideoDisplayItemsMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public VideoDetailsStateReducer get() {
    return newInstance(mapperProvider.get());
  }

  public static VideoDetailsStateReducer_Factory create(
      Provider<VideoDisplayItemsMapper> mapperProvider) {
    return new VideoDetailsStateReducer_Factory(mapperProvider);
  }

  /**
   * Static, so the reducer can be built from a mapper already in hand without wrapping it in a
   * Provider; get() goes through here too.
   */
  public static VideoDetailsStateReducer newInstance(VideoDisplayItemsMapper mapper) {
    return new VideoDetailsStateReducer(mapper);
  }
}
