/*
 * Supplies BotAnimationDownloadApi by resolving a FileUtil and an OkHttpClient and passing both to
 * NetModule.provideBotAnimationDownloadApi. get() goes through provideFromProviders to the static
 * method, and each call resolves both providers again before the module runs.
 */
package com.cydario.dagger;

import com.cydario.api.BotAnimationDownloadApi;
import com.cydario.utilities.FileUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideBotAnimationDownloadApiFactory implements Factory<BotAnimationDownloadApi> {
  private final NetModule module;

  private final Provider<FileUtil> fileUtilProvider;

  /**
   * The OkHttpClient type is also produced by NetModule_ProvidesOkHttpClientFactory and
   * NetModule_ProvidesSignedOKHttpClientFactory, so the provider given here decides which client
   * the download API uses.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_ProvideBotAnimationDownloadApiFactory(NetModule module,
      Provider<FileUtil> fileUtilProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.fileUtilProvider = fileUtilProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BotAnimationDownloadApi get() {
    return provideFromProviders(module, fileUtilProvider, okHttpClientProvider);
  }

  public static BotAnimationDownloadApi provideFromProviders(NetModule module,
      Provider<FileUtil> fileUtilProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // FileUtil is resolved before the OkHttpClient because Java evaluates arguments left to right,
    // so an exception from fileUtilProvider means the client is never requested.
    return provideBotAnimationDownloadApi(module, fileUtilProvider.get(), okHttpClientProvider.get());
  }

  public static NetModule_ProvideBotAnimationDownloadApiFactory create(NetModule module,
      Provider<FileUtil> fileUtilProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_ProvideBotAnimationDownloadApiFactory(module, fileUtilProvider, okHttpClientProvider);
  }

  public static BotAnimationDownloadApi provideBotAnimationDownloadApi(NetModule instance,
      FileUtil fileUtil, OkHttpClient okHttpClient) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBotAnimationDownloadApi(fileUtil, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
