/*
 * Dagger factory supplying the AuthenticationInterceptor that NetModule builds around a
 * UserTokenProvider. The factory holds a provider rather than a token provider instance, so each
 * get() fetches whatever UserTokenProvider the graph yields at that moment and passes it to the
 * module. The static method serves callers that already hold a token provider. A null result from
 * the module is rejected with a NullPointerException.
 */
package com.cydario.api;

import com.cydario.api.internal.interceptors.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideAuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final NetModule module;

  private final Provider<UserTokenProvider> userTokenProviderProvider;

  public NetModule_ProvideAuthenticationInterceptorFactory(NetModule module,
      Provider<UserTokenProvider> userTokenProviderProvider) {
    this.module = module;
    this.userTokenProviderProvider = userTokenProviderProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    return provideAuthenticationInterceptor(module, userTokenProviderProvider.get());
  }

  public static NetModule_ProvideAuthenticationInterceptorFactory create(NetModule module,
      Provider<UserTokenProvider> userTokenProviderProvider) {
    return new NetModule_ProvideAuthenticationInterceptorFactory(module, userTokenProviderProvider);
  }

  public static AuthenticationInterceptor provideAuthenticationInterceptor(NetModule instance,
      UserTokenProvider userTokenProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationInterceptor(userTokenProvider));
  }
}
