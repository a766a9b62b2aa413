/*
 * Supplies a VideoApi to Dagger by passing a Retrofit instance from its provider to the module's
 * provideVideosApi method.
 */
package com.cydario.video.di;

import com.cydario.video.model.VideoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VideoModule_ProvideVideosApiFactory implements Factory<VideoApi> {
  private final VideoModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VideoModule_ProvideVideosApiFactory(VideoModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoApi get() {
    // Each call asks the provider for Retrofit again, so any sharing of the API's Retrofit depends
    // on that provider's scoping.
    return provideVideosApi(module, retrofitProvider.get());
  }

  public static VideoModule_ProvideVideosApiFactory create(VideoModule module,
      Provider<Retrofit> retrofitProvider) {
    return new VideoModule_ProvideVideosApiFactory(module, retrofitProvider);
  }

  public static VideoApi provideVideosApi(VideoModule instance, Retrofit retrofit) {
    return Preconditions.f(instance.provideVideosApi(retrofit));
  }
}
