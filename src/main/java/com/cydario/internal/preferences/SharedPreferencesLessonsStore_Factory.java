/*
 * Supplies SharedPreferencesLessonsStore objects for dependency injection from two providers, one
 * for the Android context and one for AppData; get() reads both on each call and passes them to
 * newInstance, so each call builds a new store.
 */
package com.cydario.internal.preferences;

import android.content.Context;

import com.cydario.statics.AppData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesLessonsStore_Factory implements Factory<SharedPreferencesLessonsStore> {
  private final Provider<Context> contextProvider;

  private final Provider<AppData> appDataProvider;

  public SharedPreferencesLessonsStore_Factory(Provider<Context> contextProvider,
      Provider<AppData> appDataProvider) {
    this.contextProvider = contextProvider;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public SharedPreferencesLessonsStore get() {
    // The context provider is read before the AppData provider, matching the constructor's
    // argument order.
    return newInstance(contextProvider.get(), appDataProvider.get());
  }

  public static SharedPreferencesLessonsStore_Factory create(Provider<Context> contextProvider,
      Provider<AppData> appDataProvider) {
    return new SharedPreferencesLessonsStore_Factory(contextProvider, appDataProvider);
  }

  public static SharedPreferencesLessonsStore newInstance(Context context, AppData appData) {
    return new SharedPreferencesLessonsStore(context, appData);
  }
}
