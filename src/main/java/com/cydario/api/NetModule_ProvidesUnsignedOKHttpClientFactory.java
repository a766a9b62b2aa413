/*
 * Provides the unsigned OkHttpClient binding. get() takes a builder from its provider and passes
 * it to NetModule.provideUnsignedOkHttpClient, which, unlike the signed variants, receives no
 * interceptor arguments.
 */
package com.cydario.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesUnsignedOKHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetModule_ProvidesUnsignedOKHttpClientFactory(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The builder provider is consulted on every call.
    return proxyProvidesUnsignedOKHttpClient(module, builderProvider.get());
  }

  public static NetModule_ProvidesUnsignedOKHttpClientFactory create(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetModule_ProvidesUnsignedOKHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient proxyProvidesUnsignedOKHttpClient(NetModule instance,
      OkHttpClient.Builder builder) {
    // checkNotNullFromProvides turns a null client from the module into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideUnsignedOkHttpClient(builder));
  }
}
