/*
 * Creates VideoUrlResolver instances for Dagger, each built from a VideoBaseUrlProvider supplied
 * at the time get is called.
 */
package com.cydario.video.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoUrlResolver_Factory implements Factory<VideoUrlResolver> {
  private final Provider<VideoBaseUrlProvider> baseUrlProvider;

  public VideoUrlResolver_Factory(Provider<VideoBaseUrlProvider> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public VideoUrlResolver get() {
    // The base URL provider is resolved on every call, so resolvers share it only if the injected
    // provider returns one instance.
    return newInstance(baseUrlProvider.get());
  }

  public static VideoUrlResolver_Factory create(Provider<VideoBaseUrlProvider> baseUrlProvider) {
    return new VideoUrlResolver_Factory(baseUrlProvider);
  }

  public static VideoUrlResolver newInstance(VideoBaseUrlProvider baseUrlProvider) {
    return new VideoUrlResolver(baseUrlProvider);
  }
}
