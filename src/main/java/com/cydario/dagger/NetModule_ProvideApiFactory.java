/*
 * Builds the Api binding by resolving two Retrofit instances and passing them to
 * NetModule.provideApi. Every get() asks both providers again and calls the module again, then
 * rejects a null result.
 */
package com.cydario.dagger;

import com.cydario.api.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideApiFactory implements Factory<Api> {
  private final NetModule module;

  /**
   * Both Retrofit providers have the same type, so only the order of the constructor and create
   * arguments tells them apart, and swapping them compiles but hands the module the wrong Retrofit
   * in each slot.
   */
  private final Provider<Retrofit> firstRetrofitProvider;

  private final Provider<Retrofit> secondRetrofitProvider;

  public NetModule_ProvideApiFactory(NetModule module,
      Provider<Retrofit> firstRetrofitProvider, Provider<Retrofit> secondRetrofitProvider) {
    this.module = module;
    this.firstRetrofitProvider = firstRetrofitProvider;
    this.secondRetrofitProvider = secondRetrofitProvider;
  }

  @Override
  public Api get() {
    return provideFromProviders(module, firstRetrofitProvider, secondRetrofitProvider);
  }

  public static Api provideFromProviders(NetModule module,
      Provider<Retrofit> firstRetrofitProvider, Provider<Retrofit> secondRetrofitProvider) {
    // Java evaluates arguments left to right, so firstRetrofitProvider is resolved before
    // secondRetrofitProvider, and if the first throws, the second is never asked.
    return provideApi(module, firstRetrofitProvider.get(), secondRetrofitProvider.get());
  }

  public static NetModule_ProvideApiFactory create(NetModule module,
      Provider<Retrofit> firstRetrofitProvider, Provider<Retrofit> secondRetrofitProvider) {
    return new NetModule_ProvideApiFactory(module, firstRetrofitProvider, secondRetrofitProvider);
  }

  public static Api provideApi(NetModule instance, Retrofit firstRetrofit, Retrofit secondRetrofit) {
    return Preconditions.checkNotNull(instance.provideApi(firstRetrofit, secondRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
