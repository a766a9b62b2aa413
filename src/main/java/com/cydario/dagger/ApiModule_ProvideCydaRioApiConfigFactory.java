/*
 * Produces CydaRioApiConfig by taking an ApiStore from its provider and passing it to
 * ApiModule.provideCydaRioApiConfig. The RestHelper binding in this package consumes this config.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.CydaRioApiConfig;
import com.cydario.internal.preferences.ApiStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CydaRioApiConfig built from ApiStore through ApiModule. Nothing is cached, so each
 * get() asks the ApiStore provider again.
 */
public final class ApiModule_ProvideCydaRioApiConfigFactory implements Factory<CydaRioApiConfig> {
  private final ApiModule module;

  private final Provider<ApiStore> apiStoreProvider;

  public ApiModule_ProvideCydaRioApiConfigFactory(ApiModule module,
      Provider<ApiStore> apiStoreProvider) {
    this.module = module;
    this.apiStoreProvider = apiStoreProvider;
  }

  @Override
  public CydaRioApiConfig get() {
    // Because the ApiStore is resolved inside get(), a change in what that provider returns shows
    // up in the next config built here.
    return proxyProvideCydaRioApiConfig(module, apiStoreProvider.get());
  }

  public static ApiModule_ProvideCydaRioApiConfigFactory create(ApiModule module,
      Provider<ApiStore> apiStoreProvider) {
    return new ApiModule_ProvideCydaRioApiConfigFactory(module, apiStoreProvider);
  }

  /** Proxies {@link ApiModule#provideCydaRioApiConfig(ApiStore)}. */
  public static CydaRioApiConfig proxyProvideCydaRioApiConfig(
      ApiModule instance, ApiStore apiStore) {
    // The proxy can also be called directly with any ApiStore, skipping the provider. It still
    // rejects a null result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCydaRioApiConfig(apiStore));
  }
}
