/*
 * Dagger factory for the Retrofit that NetModule.provideUnsignedRetrofit builds. get() pulls a
 * Retrofit.Builder and then an OkHttpClient from their providers and passes both, with the stored
 * module, to the static method, which rejects a null result with a NullPointerException. This
 * factory and the other Retrofit factories share input and output types, so the component's wiring
 * alone decides which builder and client each one receives.
 */
package com.cydario.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideUnsignedRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideUnsignedRetrofitFactory(NetModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideUnsignedRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static NetModule_ProvideUnsignedRetrofitFactory create(NetModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideUnsignedRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideUnsignedRetrofit(NetModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnsignedRetrofit(builder, client));
  }
}
