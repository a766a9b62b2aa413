/*
 * Builds a Retrofit through NetModule.provideSignedWithLoginTokenRetrofit from a CydaRioApiConfig
 * and an OkHttpClient. get() routes through provideFromProviders into the static method, and each
 * call resolves both inputs again. The resulting type matches the Retrofit inputs of
 * NetModule_ProvideApiFactory.
 */
package com.cydario.dagger;

import com.cydario.api.CydaRioApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideSignedWithLoginTokenRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<CydaRioApiConfig> configProvider;

  /**
   * Any OkHttpClient provider fits this type, so the provider chosen when the factory is created
   * decides whether the Retrofit is built on the plain client or the signed one.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideSignedWithLoginTokenRetrofitFactory(NetModule module,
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
    // The config provider is asked first and the client second, following Java's left-to-right
    // evaluation of arguments.
    return provideSignedWithLoginTokenRetrofit(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static NetModule_ProvideSignedWithLoginTokenRetrofitFactory create(NetModule module,
      Provider<CydaRioApiConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideSignedWithLoginTokenRetrofitFactory(module, configProvider, okHttpClientProvider);
  }

  public static Retrofit provideSignedWithLoginTokenRetrofit(NetModule instance,
      CydaRioApiConfig config, OkHttpClient okHttpClient) {
    // It shares its Retrofit type and its parameters with the signed and unsigned factories, so
    // only this module method sets it apart; a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSignedWithLoginTokenRetrofit(config, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
