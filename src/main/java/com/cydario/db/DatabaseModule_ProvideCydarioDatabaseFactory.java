/*
 * Supplies CydaRioDatabase through Dagger by resolving a Context from the injected provider and
 * handing it to DatabaseModule.provideDatabase. Each get() call repeats both steps, so this class
 * caches nothing itself.
 */
package com.cydario.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCydarioDatabaseFactory implements Factory<CydaRioDatabase> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideCydarioDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CydaRioDatabase get() {
    return provideCydarioDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideCydarioDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideCydarioDatabaseFactory(contextProvider);
  }

  public static CydaRioDatabase provideCydarioDatabase(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDatabase(context));
  }
}
