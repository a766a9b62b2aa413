/*
 * Supplies AuthenticationInterceptor by resolving AppData and passing it to
 * NetModule.provideAuthenticationInterceptor. get(), provideFromProviders and the static method
 * form one chain that runs in full on each call, with a null check at the end.
 */
package com.cydario.dagger;

import com.cydario.api.internal.interceptors.AuthenticationInterceptor;
import com.cydario.statics.AppData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideAuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final NetModule module;

  private final Provider<AppData> appDataProvider;

  public NetModule_ProvideAuthenticationInterceptorFactory(NetModule module,
      Provider<AppData> appDataProvider) {
    this.module = module;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    return provideFromProviders(module, appDataProvider);
  }

  /**
   * Resolves AppData through appDataProvider.get() at the time of the call, so each interceptor is
   * built from whatever the provider returns then.
   */
  public static AuthenticationInterceptor provideFromProviders(NetModule module,
      Provider<AppData> appDataProvider) {
    return provideAuthenticationInterceptor(module, appDataProvider.get());
  }

  public static NetModule_ProvideAuthenticationInterceptorFactory create(NetModule module,
      Provider<AppData> appDataProvider) {
    return new NetModule_ProvideAuthenticationInterceptorFactory(module, appDataProvider);
  }

  public static AuthenticationInterceptor provideAuthenticationInterceptor(NetModule instance,
      AppData appData) {
    // If provideAuthenticationInterceptor returns null, checkNotNull throws NullPointerException
    // with this message instead of passing the null on.
    return Preconditions.checkNotNull(instance.provideAuthenticationInterceptor(appData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
