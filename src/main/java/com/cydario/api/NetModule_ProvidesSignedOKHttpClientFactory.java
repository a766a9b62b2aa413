/*
 * Builds the OkHttpClient that Dagger injects for the signed-client binding. get() pulls a builder
 * and a SigningInterceptor from their providers and hands both to
 * NetModule.provideSignedOkHttpClient. The static create and proxy methods let components build
 * the factory, or call the module directly without a Provider.
 */
package com.cydario.api;

import com.cydario.api.internal.interceptors.SigningInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesSignedOKHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<SigningInterceptor> signingInterceptorProvider;

  public NetModule_ProvidesSignedOKHttpClientFactory(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SigningInterceptor> signingInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.signingInterceptorProvider = signingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks the providers again, so whether instances are reused depends on how those
    // providers are scoped.
    return proxyProvidesSignedOKHttpClient(module, builderProvider.get(), signingInterceptorProvider.get());
  }

  public static NetModule_ProvidesSignedOKHttpClientFactory create(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<SigningInterceptor> signingInterceptorProvider) {
    return new NetModule_ProvidesSignedOKHttpClientFactory(module, builderProvider, signingInterceptorProvider);
  }

  public static OkHttpClient proxyProvidesSignedOKHttpClient(NetModule instance, OkHttpClient.Builder builder,
      SigningInterceptor signingInterceptor) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideSignedOkHttpClient(builder, signingInterceptor));
  }
}
