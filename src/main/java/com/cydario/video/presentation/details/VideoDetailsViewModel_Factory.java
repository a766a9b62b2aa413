package com.cydario.video.presentation.details;

import com.cydario.utils.interfaces.UserPremiumStatusProvider;
import com.cydario.utils.navigation.BaseAppRouter;
import com.cydario.video.model.CachingVideoService;
import com.cydario.video.model.VideoService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The service arrives twice: once as VideoService and once as CachingVideoService, through
 * separate providers.
 */
public final class VideoDetailsViewModel_Factory implements Factory<VideoDetailsViewModel> {
  private final Provider<VideoDetailsStateReducer> reducerProvider;

  private final Provider<VideoService> serviceProvider;

  private final Provider<BaseAppRouter> routerProvider;

  private final Provider<UserPremiumStatusProvider> premiumStatusProvider;

  private final Provider<CachingVideoService> cachingServiceProvider;

  public VideoDetailsViewModel_Factory(Provider<VideoDetailsStateReducer> reducerProvider,
      Provider<VideoService> serviceProvider, Provider<BaseAppRouter> routerProvider,
      Provider<UserPremiumStatusProvider> premiumStatusProvider,
      Provider<CachingVideoService> cachingServiceProvider) {
    this.reducerProvider = reducerProvider;
    this.serviceProvider = serviceProvider;
    this.routerProvider = routerProvider;
    this.premiumStatusProvider = premiumStatusProvider;
    this.cachingServiceProvider = cachingServiceProvider;
  }

  @Override
  public VideoDetailsViewModel get() {
    // All five providers are asked on every get(), in constructor order. Adding or reordering a
    // constructor parameter means changing the fields, create and newInstance together.
    return newInstance(reducerProvider.get(), serviceProvider.get(), routerProvider.get(), premiumStatusProvider.get(), cachingServiceProvider.get());
  }

  public static VideoDetailsViewModel_Factory create(
      Provider<VideoDetailsStateReducer> reducerProvider,
      Provider<VideoService> serviceProvider, Provider<BaseAppRouter> routerProvider,
      Provider<UserPremiumStatusProvider> premiumStatusProvider,
      Provider<CachingVideoService> cachingServiceProvider) {
    return new VideoDetailsViewModel_Factory(reducerProvider, serviceProvider, routerProvider, premiumStatusProvider, cachingServiceProvider);
  }

  /**
   * Takes ready instances directly, so a view model can be built without any Provider.
   */
  public static VideoDetailsViewModel newInstance(VideoDetailsStateReducer reducer,
      VideoService service, BaseAppRouter router, UserPremiumStatusProvider premiumStatusProvider,
      CachingVideoService cachingService) {
    return new VideoDetailsViewModel(reducer, service, router, premiumStatusProvider, cachingService);
  }
}
