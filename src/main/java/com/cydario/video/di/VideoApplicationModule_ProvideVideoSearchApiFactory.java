/*
 * Supplies a VideoSearchApi to Dagger by passing a Retrofit instance from its provider to the
 * module's provideVideoSearchApi method.
 */
package com.cydario.video.di;

import com.cydario.video.model.VideoSearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VideoApplicationModule_ProvideVideoSearchApiFactory implements Factory<VideoSearchApi> {
  private final VideoApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VideoApplicationModule_ProvideVideoSearchApiFactory(VideoApplicationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoSearchApi get() {
    // Retrofit is requested from the provider on every call, so whether instances are shared
    // depends on how that provider is scoped.
    return provideVideoSearchApi(module, retrofitProvider.get());
  }

  public static VideoApplicationModule_ProvideVideoSearchApiFactory create(
      VideoApplicationModule module, Provider<Retrofit> retrofitProvider) {
    return new VideoApplicationModule_ProvideVideoSearchApiFactory(module, retrofitProvider);
  }

  /**
   * Static form lets callers that already hold a Retrofit build the API without a provider.
   */
  public static VideoSearchApi provideVideoSearchApi(VideoApplicationModule instance,
      Retrofit retrofit) {
    return Preconditions.f(instance.provideVideoSearchApi(retrofit));
  }
}
