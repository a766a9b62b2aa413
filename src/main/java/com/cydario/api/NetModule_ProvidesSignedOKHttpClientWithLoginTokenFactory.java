/*
 * Supplies the OkHttpClient bound for signed requests that also carry a login token. get() draws a
 * builder, a SigningInterceptor and an AuthenticationInterceptor from their providers and passes
 * all three to NetModule.provideSignedWithLoginTokenOkHttpClient. The static create wraps the
 * module and providers into a factory. The proxy calls the module method directly for callers that
 * already hold the three objects.
 */
package com.cydario.api;

import com.cydario.api.internal.interceptors.AuthenticationInterceptor;
import com.cydario.api.internal.interceptors.SigningInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<SigningInterceptor> signingInterceptorProvider;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<SigningInterceptor> signingInterceptorProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.signingInterceptorProvider = signingInterceptorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are queried on every get(), in the order builder, signing, authentication.
    // Whether the same instances come back depends on each provider's own scoping.
    return proxyProvidesSignedOKHttpClientWithLoginToken(module, builderProvider.get(), signingInterceptorProvider.get(), authenticationInterceptorProvider.get());
  }

  public static NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory create(NetModule module,
      Provider<OkHttpClient.Builder> builderProvider, Provider<SigningInterceptor> signingInterceptorProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new NetModule_ProvidesSignedOKHttpClientWithLoginTokenFactory(module, builderProvider, signingInterceptorProvider, authenticationInterceptorProvider);
  }

  public static OkHttpClient proxyProvidesSignedOKHttpClientWithLoginToken(NetModule instance,
      OkHttpClient.Builder builder, SigningInterceptor signingInterceptor,
      AuthenticationInterceptor authenticationInterceptor) {
    // A null result from the module is rejected here with a NullPointerException rather than
    // passed into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideSignedWithLoginTokenOkHttpClient(builder, signingInterceptor, authenticationInterceptor));
  }
}
