/*
 * Provider that builds a new UrlFixerImpl on each get call. It reads the ApiConfig from the
 * wrapped provider at that call, not when the factory is built.
 */
package com.cydario.backend.image_load;

import com.cydario.api.ApiConfig;

import injection.InjectionProvider;

public final class UrlFixerImpl_Factory implements InjectionProvider {
  private final InjectionProvider<ApiConfig> apiConfigProvider;

  public UrlFixerImpl_Factory(InjectionProvider<ApiConfig> apiConfigProvider) {
    this.apiConfigProvider = apiConfigProvider;
  }

  @Override
  public UrlFixerImpl get() {
    return newInstance(apiConfigProvider.get());
  }

  public static UrlFixerImpl_Factory create(InjectionProvider<ApiConfig> apiConfigProvider) {
    return new UrlFixerImpl_Factory(apiConfigProvider);
  }

  /**
   * Lets callers that already hold an ApiConfig build the fixer without any provider.
   */
  public static UrlFixerImpl newInstance(ApiConfig apiConfig) {
    return new UrlFixerImpl(apiConfig);
  }
}
