/*
 * Dagger members injector that sets three fields of a LiveConnectionHelper from providers. The
 * constructor only stores the providers; injectMembers then calls get() on each provider and
 * passes the result to the matching static setter, in the order appData, userService,
 * cydaRioApiConfig. The setters can also be called alone with a value already in hand.
 */
package com.cydario.lcc.android;

import com.cydario.api.CydaRioApiConfig;
import com.cydario.api.v1.UserService;
import com.cydario.statics.AppData;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills a LiveConnectionHelper's appData, userService and cydaRioApiConfig fields. The static
 * setters assign them directly, so those fields cannot be private.
 */
public final class LiveConnectionHelper_MembersInjector implements MembersInjector<LiveConnectionHelper> {
  private final Provider<AppData> appDataProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<CydaRioApiConfig> cydaRioApiConfigProvider;

  public LiveConnectionHelper_MembersInjector(Provider<AppData> appDataProvider,
      Provider<UserService> userServiceProvider,
      Provider<CydaRioApiConfig> cydaRioApiConfigProvider) {
    this.appDataProvider = appDataProvider;
    this.userServiceProvider = userServiceProvider;
    this.cydaRioApiConfigProvider = cydaRioApiConfigProvider;
  }

  /**
   * Static factory that does nothing but wrap the three providers in a new injector.
   */
  public static MembersInjector<LiveConnectionHelper> create(Provider<AppData> appDataProvider,
      Provider<UserService> userServiceProvider,
      Provider<CydaRioApiConfig> cydaRioApiConfigProvider) {
    return new LiveConnectionHelper_MembersInjector(appDataProvider, userServiceProvider, cydaRioApiConfigProvider);
  }

  @Override
  public void injectMembers(LiveConnectionHelper instance) {
    // Values are fetched here rather than in the constructor, so each provider's get() runs once
    // for every instance injected.
    injectAppData(instance, appDataProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectCydaRioApiConfig(instance, cydaRioApiConfigProvider.get());
  }

  /**
   * The annotation records, by fully qualified name, which field of LiveConnectionHelper this
   * setter writes.
   */
  @InjectedFieldSignature("com.cydario.lcc.android.LiveConnectionHelper.appData")
  public static void injectAppData(LiveConnectionHelper instance, AppData appData) {
    instance.appData = appData;
  }

  @InjectedFieldSignature("com.cydario.lcc.android.LiveConnectionHelper.userService")
  public static void injectUserService(LiveConnectionHelper instance, UserService userService) {
    instance.userService = userService;
  }

  @InjectedFieldSignature("com.cydario.lcc.android.LiveConnectionHelper.cydaRioApiConfig")
  public static void injectCydaRioApiConfig(LiveConnectionHelper instance,
      CydaRioApiConfig cydaRioApiConfig) {
    instance.cydaRioApiConfig = cydaRioApiConfig;
  }
}
