/*
 * Supplies an OkHttpClient by resolving a HeaderInterceptor and passing it to
 * NetModule.provideOkHttpClient. get() goes through provideFromProviders to the static method, and
 * each call resolves the interceptor again and builds a client through the module.
 */
package com.cydario.dagger;

import com.cydario.api.internal.interceptors.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public NetModule_ProvidesOkHttpClientFactory(NetModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideFromProviders(module, headerInterceptorProvider);
  }

  public static OkHttpClient provideFromProviders(NetModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    // The HeaderInterceptor is resolved from its provider, such as
    // NetModule_ProvideHeaderInterceptorFactory, and handed to the module; the factory keeps no
    // copy.
    return provideOkHttpClient(module, headerInterceptorProvider.get());
  }

  public static NetModule_ProvidesOkHttpClientFactory create(NetModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new NetModule_ProvidesOkHttpClientFactory(module, headerInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetModule instance,
      HeaderInterceptor headerInterceptor) {
    // Throws NullPointerException with this message when provideOkHttpClient returns null, so no
    // caller receives a null client.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(headerInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
