/*
 * Builds CachingVideoService instances for Dagger from three providers: a coroutine scope, the
 * VideoSearchApi and a FiltersDisplayItemsMapper. The providers are stored at construction and
 * read only when get is called.
 */
package com.cydario.video.model;

import com.cydario.video.presentation.FiltersDisplayItemsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CachingVideoService_Factory implements Factory<CachingVideoService> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<VideoSearchApi> apiProvider;

  private final Provider<FiltersDisplayItemsMapper> mapperProvider;

  public CachingVideoService_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<VideoSearchApi> apiProvider, Provider<FiltersDisplayItemsMapper> mapperProvider) {
    this.scopeProvider = scopeProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CachingVideoService get() {
    // Each get resolves all three dependencies again, in the order scope, API and mapper, and
    // returns a new service; any reuse comes from the providers, not from this factory.
    return newInstance(scopeProvider.get(), apiProvider.get(), mapperProvider.get());
  }

  public static CachingVideoService_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<VideoSearchApi> apiProvider, Provider<FiltersDisplayItemsMapper> mapperProvider) {
    return new CachingVideoService_Factory(scopeProvider, apiProvider, mapperProvider);
  }

  /**
   * Builds the service directly from ready dependencies, with no providers involved.
   */
  public static CachingVideoService newInstance(CoroutineScope scope, VideoSearchApi api,
      FiltersDisplayItemsMapper mapper) {
    return new CachingVideoService(scope, api, mapper);
  }
}
