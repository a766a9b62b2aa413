/*
 * Dagger factory for the Retrofit built by NetModule.provideSignedRetrofit. get() resolves a
 * Retrofit.Builder and then an OkHttpClient from their providers, and hands both to the module
 * through the static method, which rejects a null result. The unsigned and login-token factories
 * take the same two input types and also return Retrofit. Only the module method called differs,
 * so any difference between the instances is decided inside NetModule.
 */
package com.cydario.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideSignedRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideSignedRetrofitFactory(NetModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideSignedRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static NetModule_ProvideSignedRetrofitFactory create(NetModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideSignedRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit provideSignedRetrofit(NetModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignedRetrofit(builder, client));
  }
}
