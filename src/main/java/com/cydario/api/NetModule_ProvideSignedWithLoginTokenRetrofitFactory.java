/*
 * Dagger factory for the Retrofit that NetModule.provideSignedWithLoginTokenRetrofit builds from a
 * Retrofit.Builder and an OkHttpClient. Each get() resolves both providers afresh, builder first,
 * and delegates through the static method together with the module stored at construction.
 */
package com.cydario.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideSignedWithLoginTokenRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideSignedWithLoginTokenRetrofitFactory(NetModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideSignedWithLoginTokenRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static NetModule_ProvideSignedWithLoginTokenRetrofitFactory create(NetModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideSignedWithLoginTokenRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideSignedWithLoginTokenRetrofit(NetModule instance,
      Retrofit.Builder builder, OkHttpClient client) {
    // Preconditions turns a null return from the module into a NullPointerException, so this
    // binding never injects null.
    return Preconditions.checkNotNullFromProvides(instance.provideSignedWithLoginTokenRetrofit(builder, client));
  }
}
