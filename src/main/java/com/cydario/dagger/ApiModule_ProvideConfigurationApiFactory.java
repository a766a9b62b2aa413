/*
 * Supplies ConfigurationApi by taking a Retrofit from its provider and passing it to
 * ApiModule.provideConfigurationApi. The result is null-checked before it is returned.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.v1.ConfigurationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideConfigurationApiFactory implements Factory<ConfigurationApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideConfigurationApiFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigurationApi get() {
    // The Retrofit is fetched on each call rather than stored, so the provider's own scoping
    // decides whether calls share one instance.
    return proxyProvideConfigurationApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideConfigurationApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideConfigurationApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule#provideConfigurationApi(Retrofit)}. */
  public static ConfigurationApi proxyProvideConfigurationApi(ApiModule instance,
      Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationApi(retrofit));
  }
}
