/*
 * Builds BrowseVideosViewModel instances for Dagger from providers of a CachingVideoService, a
 * BrowseVideosStateReducer and a VideoRouter. The providers are stored at construction and read
 * only when get runs.
 */
package com.cydario.video.presentation.browse;

import com.cydario.video.model.CachingVideoService;
import com.cydario.video.navigation.VideoRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowseVideosViewModel_Factory implements Factory<BrowseVideosViewModel> {
  private final Provider<CachingVideoService> serviceProvider;

  private final Provider<BrowseVideosStateReducer> reducerProvider;

  private final Provider<VideoRouter> routerProvider;

  public BrowseVideosViewModel_Factory(Provider<CachingVideoService> serviceProvider,
      Provider<BrowseVideosStateReducer> reducerProvider, Provider<VideoRouter> routerProvider) {
    this.serviceProvider = serviceProvider;
    this.reducerProvider = reducerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public BrowseVideosViewModel get() {
    // Dependencies are resolved in the order service, reducer, router, and each call returns a new
    // view model.
    return newInstance(serviceProvider.get(), reducerProvider.get(), routerProvider.get());
  }

  public static BrowseVideosViewModel_Factory create(
      Provider<CachingVideoService> serviceProvider,
      Provider<BrowseVideosStateReducer> reducerProvider, Provider<VideoRouter> routerProvider) {
    return new BrowseVideosViewModel_Factory(serviceProvider, reducerProvider, routerProvider);
  }

  /**
   * Builds the view model directly from ready dependencies; argument order must match its
   * constructor: service, reducer, router.
   */
  public static BrowseVideosViewModel newInstance(CachingVideoService service,
      BrowseVideosStateReducer reducer, VideoRouter router) {
    return new BrowseVideosViewModel(service, reducer, router);
  }
}
