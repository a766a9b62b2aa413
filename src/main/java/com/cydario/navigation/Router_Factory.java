/*
 * Dagger factory that builds a Router from a feature-flag provider. get() asks the injected
 * Provider for a FeatureFlagProvider on every call and passes it to newInstance, so each get()
 * constructs a new Router.
 */
package com.cydario.navigation;

import com.cydario.utils.featureflags.FeatureFlagProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Router_Factory implements Factory<Router> {
  private final Provider<FeatureFlagProvider> featureFlagProvider;

  public Router_Factory(Provider<FeatureFlagProvider> featureFlagProvider) {
    this.featureFlagProvider = featureFlagProvider;
  }

  public static Router_Factory create(Provider<FeatureFlagProvider> featureFlagProvider) {
    return new Router_Factory(featureFlagProvider);
  }

  public static Router newInstance(FeatureFlagProvider featureFlagProvider) {
    return new Router(featureFlagProvider);
  }

  @Override
  public Router get() {
    return newInstance(featureFlagProvider.get());
  }
}
