/*
 * Factory that builds an ImageUrlFixer from a provided CydaRioApiConfig. get asks the provider for
 * the config on every call and hands it to newInstance, so each call returns a new ImageUrlFixer.
 * create and newInstance are static shortcuts for building the factory or a fixer directly.
 */
package com.cydario.backend.image_load;

import com.cydario.api.CydaRioApiConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageUrlFixer_Factory implements Factory<ImageUrlFixer> {
  private final Provider<CydaRioApiConfig> apiConfigProvider;

  public ImageUrlFixer_Factory(Provider<CydaRioApiConfig> apiConfigProvider) {
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public ImageUrlFixer get() {
    return newInstance(apiConfigProvider.get());
  }

  public static ImageUrlFixer_Factory create(Provider<CydaRioApiConfig> apiConfigProvider) {
    return new ImageUrlFixer_Factory(apiConfigProvider);
  }

  public static ImageUrlFixer newInstance(CydaRioApiConfig apiConfig) {
    return new ImageUrlFixer(apiConfig);
  }
}
