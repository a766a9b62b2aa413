package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.CydaRioApiConfig;
import com.cydario.backend.helpers.RestHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * RestHelper depends only on CydaRioApiConfig. The config is taken from configProvider on each
 * get(), so whatever that binding yields reaches RestHelper.
 */
public final class ApiModule_ProvideRestHelperFactory implements Factory<RestHelper> {
  private final ApiModule module;

  private final Provider<CydaRioApiConfig> configProvider;

  public ApiModule_ProvideRestHelperFactory(ApiModule module,
      Provider<CydaRioApiConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public RestHelper get() {
    return proxyProvideRestHelper(module, configProvider.get());
  }

  public static ApiModule_ProvideRestHelperFactory create(ApiModule module,
      Provider<CydaRioApiConfig> configProvider) {
    return new ApiModule_ProvideRestHelperFactory(module, configProvider);
  }

  /** Proxies {@link ApiModule#provideRestHelper(CydaRioApiConfig)}. */
  public static RestHelper proxyProvideRestHelper(
      ApiModule instance, CydaRioApiConfig config) {
    // Callable directly with an existing CydaRioApiConfig.
    return Preconditions.checkNotNullFromProvides(instance.provideRestHelper(config));
  }
}
