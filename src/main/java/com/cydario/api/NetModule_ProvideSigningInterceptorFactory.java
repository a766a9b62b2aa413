/*
 * get() resolves the current CydaRioApiConfig from its provider on every call and passes it, with
 * the stored module, to provideSigningInterceptor. Because this factory caches nothing, each get()
 * asks the module again. The static method serves callers that already hold a config, and a null
 * interceptor from the module stops with a NullPointerException.
 */
package com.cydario.api;

import com.cydario.api.internal.interceptors.SigningInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the signing interceptor, which the held NetModule builds from
 * CydaRioApiConfig.
 */
public final class NetModule_ProvideSigningInterceptorFactory implements Factory<SigningInterceptor> {
  private final NetModule module;

  private final Provider<CydaRioApiConfig> configProvider;

  public NetModule_ProvideSigningInterceptorFactory(NetModule module,
      Provider<CydaRioApiConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public SigningInterceptor get() {
    return provideSigningInterceptor(module, configProvider.get());
  }

  public static NetModule_ProvideSigningInterceptorFactory create(NetModule module,
      Provider<CydaRioApiConfig> configProvider) {
    return new NetModule_ProvideSigningInterceptorFactory(module, configProvider);
  }

  public static SigningInterceptor provideSigningInterceptor(NetModule instance,
      CydaRioApiConfig config) {
    return Preconditions.checkNotNullFromProvides(instance.provideSigningInterceptor(config));
  }
}
