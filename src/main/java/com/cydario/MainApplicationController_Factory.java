/*
 * Dagger factory that builds MainApplicationController from app data, the signed-in user service
 * and the configuration service. get() resolves each provider at the moment it is called and
 * passes the results to newInstance; the factory caches nothing, so each get() constructs a new
 * controller. create is how a component wires the three providers in, and newInstance lets code
 * that already holds the dependencies construct the controller directly.
 */
package com.cydario;

import com.cydario.api.v1.ConfigurationService;
import com.cydario.api.v1.SignedInUserService;
import com.cydario.statics.AppData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainApplicationController_Factory implements Factory<MainApplicationController> {
  private final Provider<AppData> appDataProvider;

  private final Provider<SignedInUserService> signedInUserServiceProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  public MainApplicationController_Factory(Provider<AppData> appDataProvider,
      Provider<SignedInUserService> signedInUserServiceProvider,
      Provider<ConfigurationService> configurationServiceProvider) {
    this.appDataProvider = appDataProvider;
    this.signedInUserServiceProvider = signedInUserServiceProvider;
    this.configurationServiceProvider = configurationServiceProvider;
  }

  @Override
  public MainApplicationController get() {
    // Providers are resolved in constructor-argument order: app data, then the signed-in user
    // service, then the configuration service.
    return newInstance(appDataProvider.get(), signedInUserServiceProvider.get(), configurationServiceProvider.get());
  }

  public static MainApplicationController_Factory create(Provider<AppData> appDataProvider,
      Provider<SignedInUserService> signedInUserServiceProvider,
      Provider<ConfigurationService> configurationServiceProvider) {
    return new MainApplicationController_Factory(appDataProvider, signedInUserServiceProvider, configurationServiceProvider);
  }

  public static MainApplicationController newInstance(AppData appData,
      SignedInUserService signedInUserService, ConfigurationService configurationService) {
    return new MainApplicationController(appData, signedInUserService, configurationService);
  }
}
