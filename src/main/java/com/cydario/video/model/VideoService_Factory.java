/*
 * Builds VideoService instances for Dagger from a coroutine scope provider and a VideoApi
 * provider, both read only when get is called.
 */
package com.cydario.video.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VideoService_Factory implements Factory<VideoService> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<VideoApi> apiProvider;

  public VideoService_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<VideoApi> apiProvider) {
    this.scopeProvider = scopeProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoService get() {
    // A new service is created on every call, with the scope resolved before the API.
    return newInstance(scopeProvider.get(), apiProvider.get());
  }

  public static VideoService_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<VideoApi> apiProvider) {
    return new VideoService_Factory(scopeProvider, apiProvider);
  }

  public static VideoService newInstance(CoroutineScope scope, VideoApi api) {
    return new VideoService(scope, api);
  }
}
