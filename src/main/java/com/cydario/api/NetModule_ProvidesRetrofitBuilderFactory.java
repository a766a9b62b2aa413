/*
 * Dagger factory for the Retrofit.Builder that NetModule configures from CydaRioApiConfig and
 * Moshi. get() resolves the config and then the Moshi instance and hands both to the module
 * through the static method, which throws a NullPointerException on a null builder. Its output is
 * the Builder type that the signed, unsigned and login-token Retrofit factories all take as input.
 */
package com.cydario.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetModule module;

  private final Provider<CydaRioApiConfig> configProvider;

  private final Provider<Moshi> moshiProvider;

  public NetModule_ProvidesRetrofitBuilderFactory(NetModule module,
      Provider<CydaRioApiConfig> configProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module, configProvider.get(), moshiProvider.get());
  }

  public static NetModule_ProvidesRetrofitBuilderFactory create(NetModule module,
      Provider<CydaRioApiConfig> configProvider, Provider<Moshi> moshiProvider) {
    return new NetModule_ProvidesRetrofitBuilderFactory(module, configProvider, moshiProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetModule instance, CydaRioApiConfig config,
      Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(config, moshi));
  }
}
