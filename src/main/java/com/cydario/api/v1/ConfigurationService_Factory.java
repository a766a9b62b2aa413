/*
 * Builds ConfigurationService objects for injection by pairing a CoroutineScope with a
 * ConfigurationApi, both taken from providers on each get().
 */
package com.cydario.api.v1;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ConfigurationService_Factory implements Factory<ConfigurationService> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ConfigurationApi> apiProvider;

  public ConfigurationService_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<ConfigurationApi> apiProvider) {
    this.scopeProvider = scopeProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ConfigurationService get() {
    // The arguments follow the ConfigurationService constructor, scope first and then api, which
    // is the reverse of the order in SignedInUserService_Factory.
    return newInstance(scopeProvider.get(), apiProvider.get());
  }

  public static ConfigurationService_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<ConfigurationApi> apiProvider) {
    return new ConfigurationService_Factory(scopeProvider, apiProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both objects.
   */
  public static ConfigurationService newInstance(CoroutineScope scope, ConfigurationApi api) {
    return new ConfigurationService(scope, api);
  }
}
