/*
 * Dagger factory that builds a GoogleConfigProvider from a Context. Each create returns a new
 * factory, and each get asks the provider for a Context and builds a new instance.
 */
package com.cydario.utilities;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleConfigProvider_Factory implements Factory<GoogleConfigProvider> {
  private final Provider<Context> contextProvider;

  private GoogleConfigProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleConfigProvider get() {
    return newInstance(contextProvider.get());
  }

  public static GoogleConfigProvider_Factory create(Provider<Context> contextProvider) {
    return new GoogleConfigProvider_Factory(contextProvider);
  }

  /**
   * Takes the Context directly, bypassing the provider.
   */
  public static GoogleConfigProvider newInstance(Context context) {
    return new GoogleConfigProvider(context);
  }
}
