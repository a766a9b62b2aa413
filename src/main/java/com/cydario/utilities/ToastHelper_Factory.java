/*
 * Dagger factory for ToastHelper. get asks the stored provider for a Context on every call and
 * passes it to the constructor, so each call yields a new helper.
 */
package com.cydario.utilities;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ToastHelper_Factory implements Factory<ToastHelper> {
  private final Provider<Context> contextProvider;

  private ToastHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ToastHelper_Factory create(Provider<Context> contextProvider) {
    return new ToastHelper_Factory(contextProvider);
  }

  /**
   * Builds a helper from a given Context without going through a provider.
   */
  public static ToastHelper newInstance(Context context) {
    return new ToastHelper(context);
  }
}
