/*
 * Builds an OkHttpClient by giving an existing OkHttpClient and a SigningInterceptor to
 * NetModule.provideSignedOkHttpClient. get() routes through provideFromProviders into the static
 * method, resolving the client and then the interceptor on each call before the module runs and
 * the result is null-checked.
 */
package com.cydario.dagger;

import com.cydario.api.internal.interceptors.SigningInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidesSignedOKHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  /**
   * Its input has the same OkHttpClient type this factory produces, so it must point at a
   * different binding, such as NetModule_ProvidesOkHttpClientFactory; passing this factory as its
   * own input would make get() call itself without end.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SigningInterceptor> signingInterceptorProvider;

  public NetModule_ProvidesSignedOKHttpClientFactory(NetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SigningInterceptor> signingInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.signingInterceptorProvider = signingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideFromProviders(module, okHttpClientProvider, signingInterceptorProvider);
  }

  public static OkHttpClient provideFromProviders(NetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SigningInterceptor> signingInterceptorProvider) {
    // Evaluation runs left to right, so the base client is resolved before the SigningInterceptor,
    // and a failure in the client provider means the interceptor is never requested.
    return provideSignedOkHttpClient(module, okHttpClientProvider.get(), signingInterceptorProvider.get());
  }

  public static NetModule_ProvidesSignedOKHttpClientFactory create(NetModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SigningInterceptor> signingInterceptorProvider) {
    return new NetModule_ProvidesSignedOKHttpClientFactory(module, okHttpClientProvider, signingInterceptorProvider);
  }

  public static OkHttpClient provideSignedOkHttpClient(NetModule instance,
      OkHttpClient okHttpClient, SigningInterceptor signingInterceptor) {
    // A null from provideSignedOkHttpClient throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSignedOkHttpClient(okHttpClient, signingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
