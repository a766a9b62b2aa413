/*
 * Builds VideoDetailsViewModel instances from six dependencies: a reducer, a VideoService, an
 * UpgradeNavigator, an AccessControlled value, a CachingVideoService and an AmplitudeTracker. Each
 * dependency is held as a Provider set once in the constructor, and get() forwards what they
 * return to newInstance, which calls the view model's constructor positionally. create is a static
 * shortcut for the constructor, and newInstance lets callers build the view model from
 * dependencies they already hold.
 */
package com.cydario.video.presentation.details;

import com.cydario.analytics.tracking.AmplitudeTracker;
import com.cydario.utils.interfaces.AccessControlled;
import com.cydario.utils.navigation.UpgradeNavigator;
import com.cydario.video.model.CachingVideoService;
import com.cydario.video.model.VideoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailsViewModel_Factory implements Factory<VideoDetailsViewModel> {
  private final Provider<VideoDetailsReducer> reducerProvider;

  private final Provider<VideoService> serviceProvider;

  private final Provider<UpgradeNavigator> routerProvider;

  /**
   * Named for premium status but typed as AccessControlled; it fills the fourth constructor
   * argument, which newInstance also names premiumStatusProvider even though there it is the
   * resolved value, not a Provider.
   */
  private final Provider<AccessControlled> premiumStatusProvider;

  private final Provider<CachingVideoService> cachingServiceProvider;

  private final Provider<AmplitudeTracker> trackerProvider;

  public VideoDetailsViewModel_Factory(Provider<VideoDetailsReducer> reducerProvider,
      Provider<VideoService> serviceProvider, Provider<UpgradeNavigator> routerProvider,
      Provider<AccessControlled> premiumStatusProvider,
      Provider<CachingVideoService> cachingServiceProvider,
      Provider<AmplitudeTracker> trackerProvider) {
    this.reducerProvider = reducerProvider;
    this.serviceProvider = serviceProvider;
    this.routerProvider = routerProvider;
    this.premiumStatusProvider = premiumStatusProvider;
    this.cachingServiceProvider = cachingServiceProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public VideoDetailsViewModel get() {
    // All six providers are asked on every get(), in constructor order. Adding or reordering a
    // constructor parameter means changing the fields, create and newInstance together.
    return newInstance(reducerProvider.get(), serviceProvider.get(), routerProvider.get(), premiumStatusProvider.get(), cachingServiceProvider.get(), trackerProvider.get());
  }

  public static VideoDetailsViewModel_Factory create(
      Provider<VideoDetailsReducer> reducerProvider,
      Provider<VideoService> serviceProvider, Provider<UpgradeNavigator> routerProvider,
      Provider<AccessControlled> premiumStatusProvider,
      Provider<CachingVideoService> cachingServiceProvider,
      Provider<AmplitudeTracker> trackerProvider) {
    return new VideoDetailsViewModel_Factory(reducerProvider, serviceProvider, routerProvider, premiumStatusProvider, cachingServiceProvider, trackerProvider);
  }

  public static VideoDetailsViewModel newInstance(VideoDetailsReducer reducer,
      VideoService service, UpgradeNavigator router, AccessControlled premiumStatusProvider,
      CachingVideoService cachingService, AmplitudeTracker tracker) {
    // Argument order must match the VideoDetailsViewModel constructor exactly; the parameter names
    // here play no part in that matching.
    return new VideoDetailsViewModel(reducer, service, router, premiumStatusProvider, cachingService, tracker);
  }
}
