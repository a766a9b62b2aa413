/*
 * Dagger factory that builds a PreferencesFeatureFlagProvider from a Context. get() asks the
 * Context provider again on each call and returns a new instance every time; newInstance builds
 * one straight from a given Context.
 */
package com.cydario.featureflags;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFeatureFlagProvider_Factory implements Factory<PreferencesFeatureFlagProvider> {
  private final Provider<Context> contextProvider;

  public PreferencesFeatureFlagProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesFeatureFlagProvider get() {
    return newInstance(contextProvider.get());
  }

  public static PreferencesFeatureFlagProvider_Factory create(Provider<Context> contextProvider) {
    return new PreferencesFeatureFlagProvider_Factory(contextProvider);
  }

  public static PreferencesFeatureFlagProvider newInstance(Context context) {
    return new PreferencesFeatureFlagProvider(context);
  }
}
