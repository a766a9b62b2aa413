/*
 * Builds a Retrofit through NetModule.provideSignedRetrofit from a CydaRioApiConfig and an
 * OkHttpClient. get() routes through provideFromProviders to the static method, and every call
 * resolves both inputs again before the module runs.
 */
package com.cydario.dagger;

import com.cydario.api.CydaRioApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideSignedRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<CydaRioApiConfig> configProvider;

  /**
   * Any OkHttpClient provider fits this type, including the one from
   * NetModule_ProvidesOkHttpClientFactory or from NetModule_ProvidesSignedOKHttpClientFactory, so
   * the choice made at construction decides which client the Retrofit uses.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideSignedRetrofitFactory(NetModule module,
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
    // Arguments are evaluated left to right, so the config is resolved before the OkHttpClient,
    // and a failing config provider means the client is never requested.
    return provideSignedRetrofit(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static NetModule_ProvideSignedRetrofitFactory create(NetModule module,
      Provider<CydaRioApiConfig> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideSignedRetrofitFactory(module, configProvider, okHttpClientProvider);
  }

  public static Retrofit provideSignedRetrofit(NetModule instance, CydaRioApiConfig config,
      OkHttpClient okHttpClient) {
    // The Retrofit type is shared with two sibling factories, so only the module method called
    // here sets this binding apart, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideSignedRetrofit(config, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
