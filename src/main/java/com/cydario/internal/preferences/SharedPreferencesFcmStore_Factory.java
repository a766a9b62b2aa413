/*
 * Supplies SharedPreferencesFcmStore objects for dependency injection: get() reads a context from
 * the held provider on each call and passes it to newInstance, so each call builds a new store.
 */
package com.cydario.internal.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesFcmStore_Factory implements Factory<SharedPreferencesFcmStore> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFcmStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesFcmStore get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesFcmStore_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFcmStore_Factory(contextProvider);
  }

  /**
   * Builds a store from a context the caller already has, without going through any provider.
   */
  public static SharedPreferencesFcmStore newInstance(Context context) {
    return new SharedPreferencesFcmStore(context);
  }
}
