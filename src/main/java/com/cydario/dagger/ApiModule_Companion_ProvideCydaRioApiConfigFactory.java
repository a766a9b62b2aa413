/*
 * Builds the CydaRioApiConfig binding for Dagger: get() passes through provideFromProviders to the
 * static provideCydaRioApiConfig, which hands the resolved ApiStore to ApiModule.Companion and
 * rejects a null result.
 */
package com.cydario.dagger;

import com.cydario.api.CydaRioApiConfig;
import com.cydario.internal.preferences.ApiStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CydaRioApiConfig through ApiModule.Companion. Nothing is cached here, so every get()
 * resolves ApiStore again and asks the module again.
 */
public final class ApiModule_Companion_ProvideCydaRioApiConfigFactory implements Factory<CydaRioApiConfig> {
  private final ApiModule.Companion companion;

  private final Provider<ApiStore> apiStoreProvider;

  public ApiModule_Companion_ProvideCydaRioApiConfigFactory(ApiModule.Companion companion,
      Provider<ApiStore> apiStoreProvider) {
    this.companion = companion;
    this.apiStoreProvider = apiStoreProvider;
  }

  @Override
  public CydaRioApiConfig get() {
    return provideFromProviders(companion, apiStoreProvider);
  }

  /**
   * Java evaluates arguments first, so apiStoreProvider.get() runs before the companion is asked,
   * and an exception from the store provider stops the call before the module method is reached.
   */
  public static CydaRioApiConfig provideFromProviders(ApiModule.Companion companion,
      Provider<ApiStore> apiStoreProvider) {
    return provideCydaRioApiConfig(companion, apiStoreProvider.get());
  }

  public static ApiModule_Companion_ProvideCydaRioApiConfigFactory create(
      ApiModule.Companion companion, Provider<ApiStore> apiStoreProvider) {
    return new ApiModule_Companion_ProvideCydaRioApiConfigFactory(companion, apiStoreProvider);
  }

  public static CydaRioApiConfig provideCydaRioApiConfig(ApiModule.Companion instance,
      ApiStore apiStore) {
    // If the companion returns null, checkNotNull throws NullPointerException with this message,
    // so no caller ever receives a null config.
    return Preconditions.checkNotNull(instance.provideCydaRioApiConfig(apiStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
