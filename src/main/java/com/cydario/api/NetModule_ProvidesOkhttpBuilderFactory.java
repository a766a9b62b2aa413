/*
 * Dagger factory for an OkHttpClient.Builder that NetModule prepares from a HeaderInterceptor and
 * an AcceptedLanguageInterceptor. get() resolves the header interceptor first, then the language
 * one, and passes both with the stored module to the static method, which rejects a null builder.
 * A mutable builder is returned, not a built client, so whoever receives it can still add settings
 * before calling build().
 */
package com.cydario.api;

import com.cydario.api.internal.interceptors.AcceptedLanguageInterceptor;
import com.cydario.api.internal.interceptors.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesOkhttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<AcceptedLanguageInterceptor> acceptedLanguageInterceptorProvider;

  public NetModule_ProvidesOkhttpBuilderFactory(NetModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<AcceptedLanguageInterceptor> acceptedLanguageInterceptorProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.acceptedLanguageInterceptorProvider = acceptedLanguageInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkhttpBuilder(module, headerInterceptorProvider.get(), acceptedLanguageInterceptorProvider.get());
  }

  public static NetModule_ProvidesOkhttpBuilderFactory create(NetModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<AcceptedLanguageInterceptor> acceptedLanguageInterceptorProvider) {
    return new NetModule_ProvidesOkhttpBuilderFactory(module, headerInterceptorProvider, acceptedLanguageInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkhttpBuilder(NetModule instance,
      HeaderInterceptor headerInterceptor,
      AcceptedLanguageInterceptor acceptedLanguageInterceptor) {
    // The static method is named provideOkhttpBuilder while the module method is
    // provideOkHttpClientBuilder, so renaming either side means updating this call.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(headerInterceptor, acceptedLanguageInterceptor));
  }
}
