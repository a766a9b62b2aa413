/*
 * Builds the BotAnimationDownloadApi binding by taking a FileUtil, a Retrofit.Builder and an
 * OkHttpClient from their providers and passing all three to
 * ApiModule.provideBotAnimationDownloadApi. The component wires the providers in through create()
 * or the constructor and calls get() whenever the binding is needed. The static proxy method makes
 * the module call and applies the null check.
 */
package com.cydario.dagger;

import com.cydario.api.ApiModule;
import com.cydario.api.BotAnimationDownloadApi;
import com.cydario.utilities.FileUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBotAnimationDownloadApiFactory implements Factory<BotAnimationDownloadApi> {
  private final ApiModule module;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideBotAnimationDownloadApiFactory(ApiModule module,
      Provider<FileUtil> fileUtilProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.fileUtilProvider = fileUtilProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BotAnimationDownloadApi get() {
    // The three providers are queried in argument order on every call, and nothing is kept between
    // calls, so each call runs the module method again.
    return proxyProvideBotAnimationDownloadApi(module,
        fileUtilProvider.get(), retrofitBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideBotAnimationDownloadApiFactory create(ApiModule module,
      Provider<FileUtil> fileUtilProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideBotAnimationDownloadApiFactory(
        module, fileUtilProvider, retrofitBuilderProvider, okHttpClientProvider);
  }

  /** Proxies {@link ApiModule#provideBotAnimationDownloadApi(FileUtil, Retrofit.Builder, OkHttpClient)}. */
  public static BotAnimationDownloadApi proxyProvideBotAnimationDownloadApi(
      ApiModule instance,
      FileUtil fileUtil,
      Retrofit.Builder retrofitBuilder,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideBotAnimationDownloadApi(fileUtil, retrofitBuilder, okHttpClient));
  }
}
