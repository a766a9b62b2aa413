/*
 * Supplies LevelsService by taking an Api from its provider and passing it to
 * ApiModule.provideLevelsService. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.Api;
import com.cydario.api.v1.LevelsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideLevelsServiceFactory implements Factory<LevelsService> {
  private final ApiModule module;

  private final Provider<Api> apiProvider;

  public ApiModule_ProvideLevelsServiceFactory(ApiModule module, Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LevelsService get() {
    // Each call resolves the Api and calls the module method anew, because the factory stores only
    // the module and the provider.
    return proxyProvideLevelsService(module, apiProvider.get());
  }

  public static ApiModule_ProvideLevelsServiceFactory create(ApiModule module, Provider<Api> apiProvider) {
    return new ApiModule_ProvideLevelsServiceFactory(module, apiProvider);
  }

  /** Proxies {@link ApiModule#provideLevelsService(Api)}. */
  public static LevelsService proxyProvideLevelsService(ApiModule instance, Api api) {
    // Throws a NullPointerException if provideLevelsService returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLevelsService(api));
  }
}
