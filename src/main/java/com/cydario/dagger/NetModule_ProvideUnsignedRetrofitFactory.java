/*
 * Builds a Retrofit through NetModule.provideUnsignedRetrofit from a CydaRioApiConfig and an
 * OkHttpClient. Each get() resolves both inputs again through provideFromProviders, calls the
 * module and rejects a null result.
 */
package com.cydario.dagger;

import com.cydario.api.CydaRioApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideUnsignedRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  /**
   * It takes the same config type that ApiModule_Companion_ProvideCydaRioApiConfigFactory produces
   * from an ApiStore, so the config given here depends on that store each time it is resolved.
   */
  private final Provider<CydaRioApiConfig> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideUnsignedRetrofitFactory(NetModule module,
      Provider<CydaRioApiConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideFromProviders(module, configProvider, okHttpClientProvider);
  }

  public static Retrofit provideFromProviders(NetModule module,
      Provider<CydaRioApiConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // The config is resolved before the OkHttpClient, so an exception from configProvider stops
    // the call before any client is requested.
    return provideUnsignedRetrofit(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static NetModule_ProvideUnsignedRetrofitFactory create(NetModule module,
      Provider<CydaRioApiConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideUnsignedRetrofitFactory(module, configProvider, okHttpClientProvider);
  }

  public static Retrofit provideUnsignedRetrofit(NetModule instance, CydaRioApiConfig config,
      OkHttpClient okHttpClient) {
    // Its signature matches the signed and login-token Retrofit factories, so only this module
    // method sets the binding apart; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUnsignedRetrofit(config, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
