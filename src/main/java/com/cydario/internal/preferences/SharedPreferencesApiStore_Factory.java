/*
 * Supplies SharedPreferencesApiStore objects for dependency injection: get() reads a context from
 * the held provider on each call and passes it to newInstance, so each call builds a new store.
 */
package com.cydario.internal.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesApiStore_Factory implements Factory<SharedPreferencesApiStore> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesApiStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesApiStore get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPreferencesApiStore_Factory create(Provider<Context> contextProvider) {
    return new SharedPreferencesApiStore_Factory(contextProvider);
  }

  /**
   * Builds a store from a context the caller already has, without going through any provider.
   */
  public static SharedPreferencesApiStore newInstance(Context context) {
    return new SharedPreferencesApiStore(context);
  }
}
